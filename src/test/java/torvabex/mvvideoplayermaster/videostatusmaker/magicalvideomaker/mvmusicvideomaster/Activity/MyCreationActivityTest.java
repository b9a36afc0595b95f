/*
 * Robolectric tests of the screen listing saved videos in MyVideos under the app folder. Each test
 * creates empty files there before the activity is built. It then checks the grid order, as
 * recorded in UtilsMAIN.videoPaths, and the player dialog opened by tapping a cell. The dialog's
 * share and delete actions are covered, as are the empty placeholder and the load that waits for
 * the storage permission.
 */
package torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.R;
import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.TestSupport;
import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Utilty.UtilsMAIN;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {
    /**
     * The folder the screen lists; device() deletes the app folder before each test, so it starts
     * empty.
     */
    File videos = new File(TestSupport.APP, "MyVideos");

    @Before
    public void setUp() {
        TestSupport.device();
        // The home screen is set up first, so what it prepares on launch is present before the
        // list screen opens.
        Robolectric.buildActivity(HomeScreenActivity.class).setup();
    }

    /**
     * The files are created before the activity is built, because the list is read while the
     * activity is set up.
     */
    MyCreationActivity open(String... names) throws Exception {
        for (String name : names) {
            new File(videos, name).createNewFile();
        }
        return Robolectric.buildActivity(MyCreationActivity.class).setup().get();
    }

    // A tap on the grid's cell at this position opens the player dialog.
    static Dialog tap(MyCreationActivity activity, int position) {
        // A fresh cell is built with a throwaway parent, and clicking it fires the cell's own
        // click handling.
        activity.adapter.getView(position, null, new FrameLayout(activity)).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void listsTheVideosNewestFirstAndSharesATappedOne() throws Exception {
        // The names are numbers, and the list is expected in descending name order with only the
        // .mp4 files. Here 003, 002, 001 are listed and notes.txt is left out.
        MyCreationActivity activity = open("1700000000001.mp4", "1700000000003.mp4", "1700000000002.mp4", "notes.txt");
        assertEquals(View.VISIBLE, activity.gridView.getVisibility());
        assertEquals(View.GONE, activity.noVideoLayout.getVisibility());
        // The screen keeps its order in the static UtilsMAIN.videoPaths, which the adapter's count
        // follows.
        assertEquals(Arrays.asList(new File(videos, "1700000000003.mp4").getPath(), new File(videos, "1700000000002.mp4").getPath(), new File(videos, "1700000000001.mp4").getPath()), UtilsMAIN.videoPaths);
        assertEquals(3, activity.gridView.getAdapter().getCount());

        // Position 1 in the newest-first list is 1700000000002.mp4.
        Dialog dialog = tap(activity, 1);
        assertTrue(dialog.isShowing());
        Uri video = Uri.fromFile(new File(videos, "1700000000002.mp4"));
        assertEquals(video.toString(), shadowOf((android.widget.VideoView) dialog.findViewById(R.id.videoView3)).getVideoURIString());
        dialog.findViewById(R.id.ll_Share).performClick();
        // Sharing starts a chooser whose EXTRA_INTENT wraps the ACTION_SEND that carries the
        // video's file URI.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(video, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteRemovesTheVideoAndTheLastOneLeavesNone() throws Exception {
        MyCreationActivity activity = open("1700000000001.mp4", "1700000000002.mp4");
        // Position 0 is the newest file, 002, so that one is deleted from disk and from the grid.
        tap(activity, 0).findViewById(R.id.ll_Delete).performClick();
        assertFalse(new File(videos, "1700000000002.mp4").exists());
        assertEquals(1, activity.gridView.getAdapter().getCount());
        // Deleting the last video empties the folder and the list, toasts and swaps the grid for
        // the placeholder.
        tap(activity, 0).findViewById(R.id.ll_Delete).performClick();
        assertEquals(0, videos.list().length);
        assertEquals(0, UtilsMAIN.videoPaths.size());
        assertEquals("No Image Found..", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.noVideoLayout.getVisibility());
        assertEquals(View.GONE, activity.gridView.getVisibility());
    }

    @Test
    public void theVideosLoadOnceStorageMayBeRead() throws Exception {
        new File(videos, "1700000000001.mp4").createNewFile();
        // The static list is cleared so the count below reflects only this screen's load.
        UtilsMAIN.videoPaths.clear();
        // Without the permission the screen shows the placeholder and does not list the file.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.READ_EXTERNAL_STORAGE");
        ActivityController<MyCreationActivity> controller = Robolectric.buildActivity(MyCreationActivity.class).setup();
        assertEquals(View.VISIBLE, controller.get().noVideoLayout.getVisibility());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        // Request code 5 with the grant result 0 (PackageManager.PERMISSION_GRANTED) makes the
        // screen load. Idling the looper lets that load show the file.
        controller.get().onRequestPermissionsResult(5, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, new int[]{0});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, controller.get().gridView.getVisibility());
        assertEquals(1, controller.get().gridView.getAdapter().getCount());
    }

    @Test
    public void withNoVideosOnlyThePlaceholderShowsAndExportGoesHome() throws Exception {
        MyCreationActivity activity = open();
        assertEquals(View.VISIBLE, activity.noVideoLayout.getVisibility());
        assertEquals(View.GONE, activity.gridView.getVisibility());
        // With nothing to show, the export button returns to the home screen and finishes this
        // one.
        activity.exportButton.performClick();
        assertEquals(HomeScreenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
