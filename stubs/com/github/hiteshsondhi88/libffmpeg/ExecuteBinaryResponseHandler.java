// Stand-in for the Android FFmpeg library, whose Android-only binary cannot run here: it hands the work on to
// the machine's own ffmpeg program (Debian's ffmpeg package), under the names the app calls.
// onStart(), then b(line) for each line ffmpeg prints, then c(output) on success or a(output) on
// failure, then a().
package com.github.hiteshsondhi88.libffmpeg;

public class ExecuteBinaryResponseHandler {
    public void onStart() {
    }

    public void b(String line) {
    }

    public void c(String output) {
    }

    public void a(String output) {
    }

    public void a() {
    }
}
