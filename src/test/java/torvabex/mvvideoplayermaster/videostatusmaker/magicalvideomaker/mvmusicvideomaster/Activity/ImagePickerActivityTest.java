/*
 * Robolectric tests of picking, loading and cropping a photo. Each test starts from a fresh device
 * and feeds images through TestSupport's MediaStore provider. It then drives the picker grid, its
 * done icon and the crop screen's done button. The checks cover toasts, view visibility, the
 * static fields the screens hand data through (ImagePickerActivity.selectedBitmap,
 * UtilsMAIN.selectedImage and UtilsMAIN.imageSelected) and the next activity started.
 */
package torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.TestSupport.ffmpeg;
import static torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.TestSupport.idleUntil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.R;
import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.TestSupport;
import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Utilty.Configs;
import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Utilty.UtilsMAIN;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePickerActivityTest {
    @Before
    public void setUp() {
        // Empties the app folder on /mnt/sdcard and grants the storage read permission, so every
        // test starts as after a new install.
        TestSupport.device();
        // The home screen is set up before the screen under test, so whatever it prepares on a
        // fresh launch is already in place.
        Robolectric.buildActivity(HomeScreenActivity.class).setup();
    }

    @Test
    public void aPickedPhotoIsSelectedOnceCompressedAndRotated() throws Exception {
        // A 3000x4000 camera photo taken turned (EXIF orientation 6), and a second image.
        File photo = new File(TestSupport.VIDEOS, "photo.jpg");
        // Writes one frame of solid colour at 3000x4000; the .jpg extension makes ffmpeg write a
        // JPEG.
        ffmpeg("-f", "lavfi", "-i", "color=c=green:s=3000x4000", "-frames:v", "1", photo.getPath());
        ExifInterface exif = new ExifInterface(photo.getPath());
        // Orientation 6 is the EXIF value for an image that must be turned 90 degrees clockwise to
        // be shown upright.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        File other = new File(TestSupport.VIDEOS, "other.jpg");
        ffmpeg("-f", "lavfi", "-i", "color=c=blue:s=300x400", "-frames:v", "1", other.getPath());
        // The MediaStore ids follow the argument order, so the turned photo is id 1 and grid
        // position 0, and the blue image is position 1.
        TestSupport.mediaStore(photo, other);

        ImagePickerActivity activity = Robolectric.buildActivity(ImagePickerActivity.class).setup().get();
        // The gallery pages fill in after the looper runs, so the grid is read only once the pager
        // has a child.
        idleUntil(() -> activity.viewPager.getChildCount() > 0);
        GridView grid = (GridView) activity.viewPager.getChildAt(0);
        assertEquals(2, grid.getAdapter().getCount());
        // Selecting a cell hides the "empty" text and adds one entry to the selected strip.
        grid.performItemClick(null, 0, 0);
        assertEquals(View.GONE, activity.emptyText.getVisibility());
        assertEquals(1, activity.selectedPhotoAdapter.getItemCount());
        // While one image is selected, a second one is refused with a toast instead of being
        // added.
        grid.performItemClick(null, 1, 1);
        assertEquals("Image Allready Selected..", ShadowToast.getTextOfLatestToast());
        // A second tap on the selected image removes it, bringing the empty text back.
        grid.performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, activity.emptyText.getVisibility());
        assertEquals(0, activity.selectedPhotoAdapter.getItemCount());

        grid.performItemClick(null, 0, 0);
        // Done loads and scales the picked image off the click, so the test waits for the crop
        // screen to start.
        activity.doneIcon.performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(CropImageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Fitted into 1440x2048 (1440x1920), then turned a quarter.
        assertEquals(1920, ImagePickerActivity.selectedBitmap.getWidth());
        assertEquals(1440, ImagePickerActivity.selectedBitmap.getHeight());
    }

    @Test
    public void aThemeColourTintsThePickerAndAPhotoGoneFromTheMediaStoreOnlyToasts() throws Exception {
        // An empty MediaStore, so the URI passed in below points at no image.
        TestSupport.mediaStore();
        // The config is swapped before the activity is created, as it reads the theme colour then.
        // The finally block restores the default so later tests are not tinted.
        ImagePickerActivity.configs = new Configs() {
            @Override
            public int getThemeColor() {
                return android.R.color.holo_blue_dark;
            }
        };
        ImagePickerActivity activity;
        try {
            // The picker also accepts URIs already chosen, through the "image_uris" extra; id 9
            // matches no row.
            Intent intent = new Intent().putParcelableArrayListExtra("image_uris", new ArrayList<>(Arrays.asList(Uri.parse("content://media/external/images/media/9"))));
            activity = Robolectric.buildActivity(ImagePickerActivity.class, intent).setup().get();
        } finally {
            ImagePickerActivity.configs = new Configs();
        }
        // The theme colour ends up as the solid background of the title view.
        assertEquals(activity.getColor(android.R.color.holo_blue_dark), ((ColorDrawable) activity.rootText.getBackground()).getColor());

        activity.doneIcon.performClick();
        // Loading the missing image fails without a crash; the only result is a toast, and no
        // screen opens.
        idleUntil(() -> "Image Not Loaded..".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cropWritesTheEditorsPhoto() throws Exception {
        // A red 1440x1920 bitmap stands for the picked photo, with the selection flag cleared
        // beforehand.
        ImagePickerActivity.selectedBitmap = Bitmap.createBitmap(1440, 1920, Bitmap.Config.ARGB_8888);
        ImagePickerActivity.selectedBitmap.eraseColor(0xffff0000);
        UtilsMAIN.imageSelected = false;
        CropImageActivity activity = Robolectric.buildActivity(CropImageActivity.class).setup().get();
        // With the images folder gone nothing is written, and the crop screen stays.
        UtilsMAIN.deleteFolder(new File(TestSupport.APP, "Images"));
        // With the folder gone, saving fails; the toast shows, the flag stays false and the editor
        // is not started.
        activity.findViewById(R.id.iv_done).performClick();
        assertEquals("Image Not Saved..", ShadowToast.getTextOfLatestToast());
        assertFalse(UtilsMAIN.imageSelected);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With the folder back, the same click writes the first crop as Images/0.jpg.
        new File(TestSupport.APP, "Images").mkdirs();
        activity.findViewById(R.id.iv_done).performClick();

        File photo = new File(TestSupport.APP, "Images/0.jpg");
        assertEquals(photo.getPath(), UtilsMAIN.selectedImage);
        assertTrue(UtilsMAIN.imageSelected);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is decoded, enough to read the saved size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo.getPath(), options);
        // The saved crop is 720x1130, the same frame size as the templates TestSupport makes.
        assertEquals(720, options.outWidth);
        assertEquals(1130, options.outHeight);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
    }
}
