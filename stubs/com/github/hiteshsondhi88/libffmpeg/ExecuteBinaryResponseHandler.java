// Stand-in for the Android FFmpeg library, whose Android-only binary cannot run here: it hands the work on to
// the machine's own ffmpeg program (Debian's ffmpeg package), with the members the app calls.
// onStart(), then onProgress(line) for each line ffmpeg prints, then onSuccess(output) or
// onFailure(output), then onFinish().
package com.github.hiteshsondhi88.libffmpeg;

public class ExecuteBinaryResponseHandler {
    public void onStart() {
    }

    public void onProgress(String line) {
    }

    public void onSuccess(String output) {
    }

    public void onFailure(String output) {
    }

    public void onFinish() {
    }
}
