/*
 * Lets the user crop the bitmap picked in ImagePickerActivity and saves the crop as a JPEG for
 * EditorActivity. onCreate shrinks the shared ImagePickerActivity.selectedBitmap to fit the screen
 * through getScaledBitmap and shows it in a crop view locked to a 2:3 box. The done button takes
 * the crop, resizes it to 720x1130 and writes it to the path stored in UtilsMAIN.selectedImage. It
 * then opens EditorActivity as a fresh task and closes this screen.
 * ImagePickerActivity.selectedBitmap must be set before this activity starts.
 */
package torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;

import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.R;
import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Utilty.UtilsMAIN;

import java.io.File;
import java.io.FileOutputStream;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class CropImageActivity extends Activity {
    /**
     * Holds the latest crop before the 720x1130 resize; it is public and static so other classes
     * can read it after this screen finishes.
     */
    public static Bitmap croppedImage;
    public ImageView backButton;
    public CropImageView cropImageView;
    public ImageView doneButton;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the context so the Calligraphy library can apply its custom fonts to the views
        // this activity inflates.
        super.attachBaseContext(new CalligraphyContextWrapper(newBase));
    }

    // Scales the picked bitmap to fit the screen (minus a 200px margin) while keeping its aspect ratio.
    public Bitmap getScaledBitmap() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        // Reserves 200px of height. A wide image fills the screen width unless its scaled height
        // overflows, and a tall one fills the height. For example, a 1080x1920 screen leaves 1720;
        // a 4000x3000 photo gives 1080x810, while a 3000x4000 photo gives scaledWidth 1290 > 1080,
        // so 1080x1440.
        height -= 200;
        int bitmapWidth = ImagePickerActivity.selectedBitmap.getWidth();
        int bitmapHeight = ImagePickerActivity.selectedBitmap.getHeight();
        if (bitmapWidth >= bitmapHeight) {
            int scaledHeight = (bitmapHeight * width) / bitmapWidth;
            if (scaledHeight > height) {
                width = (width * height) / scaledHeight;
            } else {
                height = scaledHeight;
            }
        } else {
            int scaledWidth = (bitmapWidth * height) / bitmapHeight;
            if (scaledWidth > width) {
                height = (height * width) / scaledWidth;
            } else {
                width = scaledWidth;
            }
        }
        return Bitmap.createScaledBitmap(ImagePickerActivity.selectedBitmap, width, height, true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        this.cropImageView = (CropImageView) findViewById(R.id.CropImageView);
        // Aspect is unlocked before setting 2:3 width to height, then locked so the crop box keeps
        // that shape.
        this.cropImageView.setFixedAspectRatio(false);
        this.cropImageView.setAspectRatio(2, 3);
        this.cropImageView.setFixedAspectRatio(true);
        // Replaces the shared bitmap with the scaled copy, so later readers see the reduced image.
        ImagePickerActivity.selectedBitmap = getScaledBitmap();
        this.cropImageView.setImageBitmap(ImagePickerActivity.selectedBitmap);
        this.backButton = (ImageView) findViewById(R.id.iv_back);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CropImageActivity.this.onBackPressed();
            }
        });
        this.doneButton = (ImageView) findViewById(R.id.iv_done);
        this.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                croppedImage = cropImageView.getCroppedImage();
                Bitmap bitmap = Bitmap.createScaledBitmap(croppedImage, 720, 1130, true);
                // The file name is always 0.jpg, so each save overwrites the previous one.
                UtilsMAIN.selectedImage = UtilsMAIN.rootPath + "/" + UtilsMAIN.appDirName + "/" + UtilsMAIN.imageDirName + "/" + 0 + ".jpg";
                Log.d("DATAMAIN001", "DATAMAIN001" + UtilsMAIN.selectedImage);
                File file = new File(UtilsMAIN.selectedImage);
                try (FileOutputStream fOut = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    fOut.flush();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Not written: the crop screen stays, and the editor keeps its earlier photo.
                    Toast.makeText(CropImageActivity.this, "Image Not Saved..", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(CropImageActivity.this, EditorActivity.class);
                // Clears the back stack, so pressing back in the editor does not return to the
                // picker or crop screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                UtilsMAIN.imageSelected = true;
                finish();
            }
        });
    }
}
