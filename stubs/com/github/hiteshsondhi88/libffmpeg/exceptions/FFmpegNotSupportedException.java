// Stand-in for the Android FFmpeg library, whose Android-only binary cannot run here: it hands the work on to
// the machine's own ffmpeg program (Debian's ffmpeg package), under the names the app calls.
package com.github.hiteshsondhi88.libffmpeg.exceptions;

public class FFmpegNotSupportedException extends Exception {
    public FFmpegNotSupportedException(String message) {
        super(message);
    }
}
