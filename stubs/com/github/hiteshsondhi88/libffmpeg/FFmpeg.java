// Stand-in for the Android FFmpeg library, whose Android-only binary cannot run here: it hands the work on to
// the machine's own ffmpeg program (Debian's ffmpeg package), with the members the app calls.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {
    // The one instance, made on first use.
    private static FFmpeg instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean running;

    /**
     * The context is ignored here, since nothing is installed into app storage.
     */
    private FFmpeg(Context context) {
    }

    public static FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg(context);
        }
        return instance;
    }

    // The ffmpeg program on the PATH, or null.
    private static File binary() {
        for (String dir : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator)) {
            File file = new File(dir, "ffmpeg");
            if (file.canExecute()) {
                return file;
            }
        }
        return null;
    }

    /**
     * Unlike the library, which installs its bundled binary and throws FFmpegNotSupportedException
     * on an unsupported CPU, this stub never throws; it only reports success when an executable
     * file named ffmpeg sits in a PATH directory.
     */
    public void loadBinary(LoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
        if (binary() != null) {
            handler.onSuccess();
        } else {
            handler.onFailure();
        }
    }

    // Runs ffmpeg with these arguments off the main thread; the handler hears of it on the main thread.
    public synchronized void execute(String[] args, final ExecuteBinaryResponseHandler handler) throws FFmpegCommandAlreadyRunningException {
        if (running) {
            throw new FFmpegCommandAlreadyRunningException("FFmpeg command is already running");
        }
        running = true;
        final List<String> command = new ArrayList<>(Arrays.asList("ffmpeg"));
        command.addAll(Arrays.asList(args));
        mainHandler.post(handler::onStart);
        new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuilder output = new StringBuilder();
                boolean success;
                try {
                    Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    for (String line; (line = reader.readLine()) != null; ) {
                        output.append(line).append('\n');
                        final String printed = line;
                        mainHandler.post(() -> handler.onProgress(printed));
                    }
                    success = process.waitFor() == 0;
                } catch (Exception e) {
                    output.append(e);
                    success = false;
                }
                final String result = output.toString();
                final boolean succeeded = success;
                mainHandler.post(() -> {
                    synchronized (FFmpeg.this) {
                        running = false;
                    }
                    if (succeeded) {
                        handler.onSuccess(result);
                    } else {
                        handler.onFailure(result);
                    }
                    handler.onFinish();
                });
            }
        }).start();
    }
}
