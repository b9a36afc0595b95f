/*
 * Runs in three steps on AsyncTask. On the main thread it shows the dialog. On a worker thread it
 * streams the URL into a file in rootPath/appFolder/tempFolder. Back on the main thread it closes
 * the dialog, then either toasts a failure or publishes the file in UtilsMAIN and starts the
 * editor.
 */
package torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Utilty;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Activity.EditorActivity;
import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Activity.VideoListActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads a template's video into the temp folder behind the loading dialog, then opens the
 * editor on it. Its caller only creates it, so it starts itself.
 */
public class DownloadTask extends AsyncTask<String, Void, File> {
    public final VideoListActivity activity;
    public final Dialog loadingDialog;

    public DownloadTask(VideoListActivity activity, String videoUrl, Dialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
        // Executing in the constructor means each instance runs once and must be created on the
        // main thread.
        execute(videoUrl);
    }

    @Override
    public void onPreExecute() {
        loadingDialog.show();
    }

    @Override
    public File doInBackground(String... urls) {
        // The file is named after the URL's last path segment; for example, a URL ending in
        // /clips/a.mp4 gives Temp/a.mp4. The Temp folder must already exist, or opening the stream
        // fails.
        File file = new File(UtilsMAIN.rootPath + "/" + UtilsMAIN.appFolder + "/" + UtilsMAIN.tempFolder, Uri.parse(urls[0]).getLastPathSegment());
        try (InputStream in = new URL(urls[0]).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which stops the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            Log.e("DownloadTask", "" + e);
            // A partly written file is removed, and null signals the failure to onPostExecute.
            file.delete();
            return null;
        }
    }

    @Override
    public void onPostExecute(File file) {
        loadingDialog.dismiss();
        if (file == null) {
            Toast.makeText(activity, "Download Failed, Try Again", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both fields point at the same download; EditorActivity reads them.
        UtilsMAIN.videoFile = file;
        UtilsMAIN.tempFilePath = file.getPath();
        activity.startActivity(new Intent(activity, EditorActivity.class));
        VideoListActivity.showInterstitialAd();
    }
}
