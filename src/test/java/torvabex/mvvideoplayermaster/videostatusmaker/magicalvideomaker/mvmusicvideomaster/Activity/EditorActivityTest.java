/*
 * Robolectric tests of the editor with real media made by ffmpeg. setUp prepares the app folders
 * through HomeScreenActivity, writes a red 720x1130 JPEG, marks it selected, and sets the key
 * colour 00ff90. Each test builds a template video keyed on that colour, then drives
 * EditorActivity through a successful export, a failing one, or the save dialog. The successful
 * export is followed into ShareActivity to check what it plays and what the SEND chooser carries.
 */
package torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.TestSupport.ffmpeg;
import static torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.TestSupport.idleUntil;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.R;
import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.TestSupport;
import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Utilty.UtilsMAIN;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {
    /**
     * The Temp folder, where the template video is placed.
     */
    File temp = new File(TestSupport.APP, "Temp");

    @Before
    public void setUp() throws Exception {
        TestSupport.device();
        // Building the home screen creates the Images, MyVideos and Temp folders, which the photo
        // written below needs.
        Robolectric.buildActivity(HomeScreenActivity.class).setup();
        // A red 720x1130 photo, as the crop screen writes it, selected.
        ffmpeg("-f", "lavfi", "-i", "color=c=red:s=720x1130", "-frames:v", "1", new File(TestSupport.APP, "Images/0.jpg").getPath());
        UtilsMAIN.selectedImage = new File(TestSupport.APP, "Images/0.jpg").getPath();
        UtilsMAIN.imageSelected = true;
        // Matches the key colour given to the template in editor().
        UtilsMAIN.colorCode = "00ff90";
    }

    // The editor on this downloaded template, its preview prepared or not yet.
    EditorActivity editor(boolean audio, boolean prepared) throws Exception {
        // audio decides whether the template gets a sound track.
        UtilsMAIN.videoFile = TestSupport.template(new File(temp, "template.mp4"), "00ff90", audio);
        UtilsMAIN.tempFilePath = UtilsMAIN.videoFile.getPath();
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class).setup().get();
        if (prepared) {
            // The preview is marked prepared by firing its listener by hand; leaving it unprepared
            // drives the failure test.
            shadowOf(activity.videoView).getOnPreparedListener().onPrepared(new MediaPlayer());
        }
        return activity;
    }

    // The RGB of the pixel at x, y of the video's first frame.
    static int pixel(File video, int x, int y) throws Exception {
        // Decodes the first frame to raw rgb24, which is three bytes per pixel in rows 720 pixels
        // wide.
        byte[] rgb = ffmpeg("-i", video.getPath(), "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
        // For x 360, y 800: (800*720 + 360)*3 = 1729080.
        int i = (y * 720 + x) * 3;
        // Masking with 0xff turns each signed byte into 0 to 255 before the channels are packed.
        return (rgb[i] & 0xff) << 16 | (rgb[i + 1] & 0xff) << 8 | (rgb[i + 2] & 0xff);
    }

    static void assertColour(int expected, int actual) {
        for (int shift = 0; shift < 24; shift += 8) {
            // Each channel may differ by at most 15; for example, expected 0xff0000 passes for
            // 0xf40a03, whose channel differences are 11, 10 and 3.
            assertTrue(Integer.toHexString(actual), Math.abs((expected >> shift & 0xff) - (actual >> shift & 0xff)) < 16);
        }
    }

    @Test
    public void exportLaysThePhotoUnderTheTemplateAndOpensTheShareScreen() throws Exception {
        EditorActivity activity = editor(true, true);
        // With no photo selected, export only toasts and starts nothing.
        UtilsMAIN.imageSelected = false;
        activity.exportLayout.performClick();
        assertEquals("Please Select Image..", ShadowToast.getTextOfLatestToast());

        UtilsMAIN.imageSelected = true;
        activity.exportLayout.performClick();
        assertTrue(activity.saveDialog.isShowing());
        // Waits until the background export has started the share screen.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        File video = new File(UtilsMAIN.outputVideoPath);
        assertEquals(new File(TestSupport.APP, "MyVideos"), video.getParentFile());
        // The photo shows where the template had its colour key; the template's blue band shows
        // over it (partly: the key's blend is wide).
        assertColour(0xff0000, pixel(video, 360, 800));
        // The low byte is the blue channel.
        assertTrue((pixel(video, 360, 100) & 0xff) > 0x30);

        // ShareActivity is started from the very intent the editor sent.
        ShareActivity shareActivity = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        assertEquals(Uri.fromFile(video).toString(), shadowOf(shareActivity.videoView).getVideoURIString());
        shareActivity.findViewById(R.id.ll_Share).performClick();
        Intent chooser = shadowOf(shareActivity).getNextStartedActivity();
        // The chooser carries the SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(video), send.getParcelableExtra(Intent.EXTRA_STREAM));
        shareActivity.findViewById(R.id.b_back_Cancle).performClick();
        assertTrue(shareActivity.isFinishing());
    }

    @Test
    public void aFailingCommandToastsAndGoesBack() throws Exception {
        // Export tapped before the preview is prepared.
        EditorActivity activity = editor(false, false);
        activity.exportLayout.performClick();
        // The editor finishes once the failing command has reported.
        idleUntil(activity::isFinishing);
        assertEquals("Your Image size Height & weight Not Proper Please Try again.", ShadowToast.getTextOfLatestToast());
        // The failure also removes the downloaded template.
        assertFalse(UtilsMAIN.videoFile.exists());
    }

    @Test
    public void letsGoClearsTheWorkFolders() throws Exception {
        EditorActivity activity = editor(true, true);
        // The save dialog is opened directly, without an export.
        activity.showSaveDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_letsgo).performClick();
        assertTrue(activity.isFinishing());
        // A length of 0 means Temp still exists and is empty; a removed folder would make list()
        // return null.
        assertEquals(0, temp.list().length);
        // The selected photo in Images survives the clearing.
        assertTrue(new File(TestSupport.APP, "Images/0.jpg").exists());
    }
}
