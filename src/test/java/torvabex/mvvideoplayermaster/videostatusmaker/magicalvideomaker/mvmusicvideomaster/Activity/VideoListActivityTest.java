package torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.TestSupport.drawUntil;
import static torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.TestSupport.idleUntil;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.R;
import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.TestSupport;
import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Utilty.DownloadTask;
import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Utilty.UtilsMAIN;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {
    String server;

    @Before
    public void setUp() throws Exception {
        TestSupport.device();
        // Starts the server on the first call only, and on every call points RetroClient at it
        // again.
        server = TestSupport.server();
    }

    @Test
    public void tutorialShowsOnceAndScrollingPreviewsThatTemplate() throws Exception {
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        // On the first launch a tutorial dialog is shown over the list.
        Dialog tutorial = ShadowDialog.getLatestDialog();
        assertTrue(tutorial.isShowing());
        tutorial.findViewById(R.id.ll_letsgo).performClick();
        assertFalse(tutorial.isShowing());

        activity.coverFlow.scrollToPosition(2);
        // The cover flow settles its centre item while drawing, so frames are drawn until the name
        // is filled in.
        drawUntil(activity, () -> activity.screenNameText.getText().length() > 0);
        assertEquals("Lighter Heart", activity.screenNameText.getText().toString());
        // The name and colour come with the third template, position 2. Its preview is
        // template03.mp4, as the server lists the three files in name order.
        assertEquals("00ffc1", UtilsMAIN.colorCode);
        idleUntil(() -> (server + "template03.mp4").equals(shadowOf(activity.previewVideo).getVideoURIString()));

        // A tap on the centre cover.
        float x = activity.coverFlow.getWidth() / 2f, y = activity.coverFlow.getHeight() / 2f;
        // A down and an up at the same centre point 50 ms apart count as a tap on the centred
        // cover.
        activity.coverFlow.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.coverFlow.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        drawUntil(activity, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Lighter Heart", ShadowToast.getTextOfLatestToast());

        ShadowDialog.reset();
        // A second screen in the same test shows no tutorial, so its "already shown" state
        // outlives the first activity.
        Robolectric.buildActivity(VideoListActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void startMakerDownloadsTheTemplateAndOpensTheEditor() throws Exception {
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        // The preview URL arrives from the API answer, so the test waits for it to be set.
        idleUntil(() -> shadowOf(activity.previewVideo).getVideoURIString() != null);
        activity.startMakerLayout.performClick();
        // Before the preview reports it is prepared, starting is refused with a toast.
        assertEquals("Please Wait Video Is loading....", ShadowToast.getTextOfLatestToast());

        // Nothing prepares the preview video here, so the test calls its prepared listener by
        // hand.
        shadowOf(activity.previewVideo).getOnPreparedListener().onPrepared(new MediaPlayer());
        activity.startMakerLayout.performClick();
        assertTrue(activity.loadingDialog.isShowing());
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        assertFalse(activity.loadingDialog.isShowing());
        // Without scrolling, the centred cover is the second template, and the download lands in
        // Temp under its file name.
        File template = new File(TestSupport.APP, "Temp/template02.mp4");
        assertEquals(template, UtilsMAIN.videoFile);
        // The download is a byte-for-byte copy of the file the server sent.
        assertArrayEquals(Files.readAllBytes(new File(TestSupport.VIDEOS, "template02.mp4").toPath()), Files.readAllBytes(template.toPath()));

        EditorActivity editorActivity = Robolectric.buildActivity(EditorActivity.class, editor).setup().get();
        // The editor built from that intent plays the downloaded file, by its file URI.
        assertEquals(Uri.fromFile(template).toString(), shadowOf(editorActivity.videoView).getVideoURIString());
    }

    @Test
    public void failuresOnlyToast() throws Exception {
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        // Constructing the task starts the download. The server answers 404 for a file it does not
        // have, which only toasts and leaves no partial file.
        new DownloadTask(activity, server + "missing.mp4", activity.loadingDialog);
        idleUntil(() -> "Download Failed, Try Again".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(new File(TestSupport.APP, "Temp/missing.mp4").exists());

        // With no active network the start button toasts before any download.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.startMakerLayout.performClick();
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());

        // Points the API at a loopback address the test expects to fail, so loading the list ends
        // in the "Try Again" toast.
        TestSupport.pointAt("http://127.0.0.1:9/");
        try {
            Robolectric.buildActivity(VideoListActivity.class).setup();
            idleUntil(() -> "Try Again".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Points the app back at the running server, so later tests reach it.
            TestSupport.server();
        }
    }
}
