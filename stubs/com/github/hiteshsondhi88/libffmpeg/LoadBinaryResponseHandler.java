// Stand-in for the Android FFmpeg library, whose Android-only binary cannot run here: it hands the work on to
// the machine's own ffmpeg program (Debian's ffmpeg package), with the members the app calls.
// onSuccess(): an ffmpeg program is there; onFailure(): none is.
package com.github.hiteshsondhi88.libffmpeg;

public class LoadBinaryResponseHandler {
    public void onSuccess() {
    }

    public void onFailure() {
    }
}
