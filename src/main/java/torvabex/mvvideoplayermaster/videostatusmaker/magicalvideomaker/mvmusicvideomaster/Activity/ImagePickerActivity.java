/*
 * Keeps the chosen image URIs in a static list. addImage, removeImage and containsImage keep that
 * list, the selected-photos strip and the next controls in step. The list survives recreation
 * under the "image_uris" key, read from saved state first and from the launching intent otherwise.
 * Pressing either next control runs the compression task, which works off the UI thread and hands
 * its result over through the static selectedBitmap. A RESULT_OK for request code 125 closes this
 * screen with the same result.
 */
package torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.R;
import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Utilty.Adapter_SelectedPhoto;
import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Utilty.Configs;
import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Utilty.GalleryFragment;
import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Utilty.Util;
import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Utilty.UtilsMAIN;
import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.adapter.PagerAdapter_Picker;
import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.adapter.SpacesItemDecoration;

import java.io.IOException;
import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Lets the user select a single image. The image is then decoded, downscaled and rotated in the
 * background, and CropImageActivity opens with the result in selectedBitmap.
 */
public class ImagePickerActivity extends AppCompatActivity  {
    /**
     * Static, so every instance and every caller share one list. onCreate replaces it each time,
     * from saved state, from the intent or with an empty list.
     */
    public static ArrayList<Uri> selectedImageUris;
    /**
     * Static so the bitmap reaches the next screen without going through an Intent. It keeps the
     * last result until the next successful compression.
     */
    public static Bitmap selectedBitmap ;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public PagerAdapter_Picker pagerAdapter;
    public TextView rootText;
    public TextView emptyText;
    public RecyclerView selectedPhotosRecycler;
    public Adapter_SelectedPhoto selectedPhotoAdapter;
    /**
     * Shared static settings: theme and selection colors, the minimum count checked before
     * compression and the strip height resource.
     */
    public static Configs configs =new Configs();
    public ImageView backIcon;
    public ImageView doneIcon;
    public View selectedPhotosContainer;
    public LinearLayout letsGoLayout;


    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(new CalligraphyContextWrapper(newBase));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Saved state wins over the intent, so a recreated screen keeps the user's changes rather
        // than the launch list.
        if (savedInstanceState != null) {
            selectedImageUris = savedInstanceState.getParcelableArrayList("image_uris");
        } else {
            selectedImageUris = getIntent().getParcelableArrayListExtra("image_uris");
        }
        // Neither source has to hold the key. An empty list lets the later size() and contains()
        // calls run without a null check.
        if (selectedImageUris == null) {
            selectedImageUris = new ArrayList<>();
        }
        setContentView(R.layout.picker_activity_main_pp);

        this.backIcon = (ImageView) findViewById(R.id.iv_back);
        this.doneIcon = (ImageView) findViewById(R.id.done);
        this.letsGoLayout = (LinearLayout) findViewById(R.id.ll_letsgo);
        this.rootText = (TextView) findViewById(R.id.view_root);
        this.viewPager = (ViewPager) findViewById(R.id.pager);
        this.tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        this.selectedPhotosRecycler = (RecyclerView) findViewById(R.id.rc_selected_photos);
        this.emptyText = (TextView) findViewById(R.id.selected_photos_empty);
        this.selectedPhotosContainer = findViewById(R.id.view_selected_photos_container);
        // The container's height is set by ImagePickerPreDrawListener, once, right before the
        // container's first draw.
        this.selectedPhotosContainer.getViewTreeObserver().addOnPreDrawListener(new ImagePickerPreDrawListener(this));
        // The value is treated as a color resource id. A positive value recolors the header and
        // the empty-state text; 0 or less leaves the layout's colors.
        if (configs.getThemeColor() > 0) {
            this.rootText.setBackgroundColor(ContextCompat.getColor(ImagePickerActivity.this, configs.getThemeColor()));
            this.emptyText.setTextColor(ContextCompat.getColor(this, configs.getThemeColor()));
        }
        pagerAdapter = new PagerAdapter_Picker(ImagePickerActivity.this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Created vertical and switched to horizontal on the next line, so the selected strip
        // scrolls sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectedPhotosRecycler.setLayoutManager(linearLayoutManager);
        // 5 dp is converted to pixels for this screen's density before it is used as item spacing.
        selectedPhotosRecycler.addItemDecoration(new SpacesItemDecoration(Util.dpToPx(ImagePickerActivity.this, 5), 0));
        selectedPhotosRecycler.setHasFixedSize(true);

        int selectedColor = configs.getSelectedColor();
        this.selectedPhotoAdapter = new Adapter_SelectedPhoto(ImagePickerActivity.this, selectedColor);
        this.selectedPhotoAdapter.updateItems(selectedImageUris);
        this.selectedPhotosRecycler.setAdapter(this.selectedPhotoAdapter);
        // A restored list that already has items hides the empty message at once.
        if (ImagePickerActivity.selectedImageUris.size() >= 1) {
            this.emptyText.setVisibility(View.GONE);
        }

        this.backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePickerActivity.this.onBackPressed();
                ImagePickerActivity.this.finish();
            }
        });
        // The lets-go layout and the done icon both lead to onNextClicked, so either one starts
        // compression.
        this.letsGoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePickerActivity.onNextClicked(ImagePickerActivity.this);
            }
        });
        this.doneIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePickerActivity.onNextClicked(ImagePickerActivity.this);
            }
        });

    }



    /**
     * This path holds at most one image: when one is already selected, the new URI is refused with
     * a toast. Otherwise the URI is appended, the strip is refreshed, the next controls are shown
     * and the strip scrolls to the new last item. For example, on an empty list the URI lands at
     * index 0 and the scroll target is 1 - 1 = 0.
     */
    public void addImage(Uri imageUri) {
        if (ImagePickerActivity.selectedImageUris.size() == 1) {
            Toast.makeText(ImagePickerActivity.this, "Image Allready Selected..", Toast.LENGTH_LONG).show();
            return;
        }
        selectedImageUris.add(imageUri);
        selectedPhotoAdapter.updateItems(selectedImageUris);
        if (ImagePickerActivity.selectedImageUris.size() >= 1) {
            this.letsGoLayout.setVisibility(View.VISIBLE);
            this.doneIcon.setVisibility(View.VISIBLE);
            this.emptyText.setVisibility(View.GONE);
        }
        this.selectedPhotosRecycler.smoothScrollToPosition(this.selectedPhotoAdapter.getItemCount() - 1);
    }

    /**
     * ArrayList.contains uses Uri.equals, so two equal URIs count as the same image.
     */
    public boolean containsImage(Uri imageUri) {

        return ImagePickerActivity.selectedImageUris.contains(imageUri);
    }

    /**
     * ArrayList.remove(Object) drops the first equal URI. A URI that isn't in the list changes
     * nothing, but the views are still refreshed.
     */
    public void removeImage(Uri imageUri) {
        ImagePickerActivity.selectedImageUris.remove(imageUri);
        this.selectedPhotoAdapter.updateItems(selectedImageUris);
        // INVISIBLE keeps the space of the next controls, so the layout doesn't shift while they
        // are hidden.
        if (ImagePickerActivity.selectedImageUris.size() == 0) {
            this.letsGoLayout.setVisibility(View.INVISIBLE);
            this.doneIcon.setVisibility(View.INVISIBLE);
            this.emptyText.setVisibility(View.VISIBLE);
        }
        // Refreshes the gallery adapter held statically by GalleryFragment, so the grid redraws
        // against the updated list.
        GalleryFragment.galleryAdapter.notifyDataSetChanged();
    }

    /**
     * Runs only when the list holds at least configs.getMinCount() URIs; below that, nothing
     * happens. With exactly one URI, its string form goes to the background task. Any other count
     * shows the toast instead, for example 0 when the minimum is 0.
     */
    public final void startCompression() {
        int requiredSize = ImagePickerActivity.configs.getMinCount();
        if (ImagePickerActivity.selectedImageUris.size() >= requiredSize) {
            if (selectedImageUris.size() == 1) {
                new ImageCompressionAsyncTask(true).execute(ImagePickerActivity.selectedImageUris.get(0).toString());
            } else {
                Toast.makeText(ImagePickerActivity.this, "At Least Select 1 Image..", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Static entry point used by both next controls.
     */
    public static void onNextClicked(ImagePickerActivity imagePickerActivity) {
        imagePickerActivity.startCompression();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the activity started with request code 125 returns RESULT_OK, the same result is
        // passed back and this picker closes.
        if (resultCode == RESULT_OK && requestCode == 125) {
            setResult(RESULT_OK);
            finish();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home/up item closes the picker.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same "image_uris" key that onCreate reads first on recreation.
        if (selectedImageUris != null) {
            outState.putParcelableArrayList("image_uris", ImagePickerActivity.selectedImageUris);
        }
    }

    /**
     * Decodes in doInBackground off the UI thread and finishes in onPostExecute on the UI thread.
     */
    private class ImageCompressionAsyncTask extends AsyncTask<String, Void, Bitmap> {
        public ImageCompressionAsyncTask(boolean z) {

        }

        @Override
        public Bitmap doInBackground(String... strings) {

            // Only the first URI string is processed.
            return compressImage(strings[0]);
        }

        /**
         * Loads the image in two passes, first only its bounds and then a sampled decode. It then
         * draws the image scaled into a bitmap of the target size and rotates that by its EXIF
         * orientation. Returns null when the file has no readable size, or when decoding or
         * allocating runs out of memory.
         */
        public Bitmap compressImage(String imageUri) {
            // Content URIs are turned into file paths here because BitmapFactory.decodeFile and
            // ExifInterface below both take a path.
            String filePath = getRealPathFromURI(imageUri);
            Bitmap scaledBitmap;


            BitmapFactory.Options options = new BitmapFactory.Options();

            //by setting this field as true, the actual bitmap pixels are not loaded in the
            //memory. Just the bounds are loaded. If you try the use the bitmap here, you will
            //get null.
            options.inJustDecodeBounds = true;
            Bitmap bmp = BitmapFactory.decodeFile(filePath, options);
            // An unreadable file gives no size; null tells onPostExecute the image can't be used.
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }

            // The target size starts as the full image size and shrinks only if a side exceeds the
            // limits.
            int actualHeight = options.outHeight;
            int actualWidth = options.outWidth;

            //max Height and width values of the compressed image is taken as 2048x1440

            float maxHeight = 2048.0f;
            float maxWidth = 1440.0f;
            float imgRatio = (float) actualWidth / actualHeight;
            // maxRatio equals maxWidth / maxHeight, that is 1440 / 2048.
            float maxRatio = 0.703125f;

            //width and height values are set maintaining the aspect ratio of the image

            if (actualHeight > maxHeight || actualWidth > maxWidth) {
                if (imgRatio < maxRatio) {
                    imgRatio = maxHeight / actualHeight;
                    actualWidth = (int) (imgRatio * actualWidth);
                    actualHeight = (int) maxHeight;
                } else if (imgRatio > maxRatio) {
                    imgRatio = maxWidth / (float) actualWidth;
                    actualHeight = (int) (imgRatio * (float) actualHeight);
                    actualWidth = (int) maxWidth;
                } else {
                    actualHeight = (int) maxHeight;
                    actualWidth = (int) maxWidth;
                }
            }

            //setting inSampleSize value allows to load a scaled down version of the original image


            options.inSampleSize = UtilsMAIN.calculateInSampleSize(options, actualWidth, actualHeight);

            //inJustDecodeBounds set to false to load the actual bitmap
            options.inJustDecodeBounds = false;
            options.inDither = false;

            //this options allow android to claim the bitmap memory if it runs low on memory
            options.inPurgeable = true;
            options.inInputShareable = true;
            // A 16 KB scratch buffer for the decoder.
            options.inTempStorage = new byte[16384];
            try {
                //load the bitmap from its path
                bmp = BitmapFactory.decodeFile(filePath, options);
            } catch (OutOfMemoryError exception) {
                exception.printStackTrace();
                return null;
            }
            try {
                // The target-size canvas uses ARGB_8888 at 4 bytes per pixel, so 1440x1920 needs
                // about 11 MB.
                scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError exception) {
                exception.printStackTrace();
                return null;
            }

            // After the second decode, outWidth and outHeight hold the sampled bitmap's size, so
            // these ratios take that bitmap exactly to the target size.
            float ratioX = actualWidth / (float) options.outWidth;
            float ratioY = actualHeight / (float) options.outHeight;
            float middleX = actualWidth / 2.0f;
            float middleY = actualHeight / 2.0f;

            Matrix scaleMatrix = new Matrix();
            // The bitmap is drawn centred on the midpoint and then scaled about that same point,
            // so the image fills the target bitmap edge to edge.
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

            Canvas canvas = new Canvas(scaledBitmap);
            canvas.setMatrix(scaleMatrix);
            canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

            //check the rotation of the image and display it properly
            ExifInterface exif;
            try {
                exif = new ExifInterface(filePath);

                // A missing orientation tag reads as 0, which matches none of the cases and leaves
                // the matrix as identity.
                int orientation = exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION, 0);
                Log.d("EXIF", "Exif: " + orientation);
                Matrix matrix = new Matrix();
                // Orientation 6 turns 90 degrees, 3 turns 180 and 8 turns 270. A 90 or 270 degree
                // turn swaps width and height, so 1440x1920 becomes 1920x1440.
                if (orientation == 6) {
                    matrix.postRotate(90);
                    Log.d("EXIF", "Exif: " + orientation);
                } else if (orientation == 3) {
                    matrix.postRotate(180);
                    Log.d("EXIF", "Exif: " + orientation);
                } else if (orientation == 8) {
                    matrix.postRotate(270);
                    Log.d("EXIF", "Exif: " + orientation);
                }
                scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
                        scaledBitmap.getWidth(), scaledBitmap.getHeight(),
                        matrix, true);
            } catch (IOException e) {
                // If the EXIF data can't be read, the scaled bitmap is returned unrotated.
                e.printStackTrace();
            }

            return scaledBitmap;
        }

        /**
         * Content URIs are resolved through the MediaStore DATA column. If the resolver returns no
         * cursor, no row or no DATA column, the URI's own path is used.
         */
        public String getRealPathFromURI(String contentURI) {
            Uri contentUri = Uri.parse(contentURI);
            Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
            String path;
            if (cursor == null) {
                path = contentUri.getPath();
            } else {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                path = cursor.moveToFirst() && index >= 0 ? cursor.getString(index) : contentUri.getPath();
                cursor.close();
            }
            Log.e("FILE_PATH", "" + path);

            return path;
        }

        @Override
        public void onPostExecute(Bitmap bitmaps) {
            super.onPostExecute(bitmaps);
            // A null from compressImage ends here with a toast, and the crop screen isn't started.
            if (bitmaps == null) {
                Toast.makeText(ImagePickerActivity.this, "Image Not Loaded..", Toast.LENGTH_SHORT).show();
                return;
            }

            selectedBitmap = bitmaps;

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            Intent cropIntent = new Intent(ImagePickerActivity.this, CropImageActivity.class);
            // The stored "isHair" preference, false when absent, goes to the crop screen as the
            // "hair" extra.
            boolean isHairMask = sharedPreferences.getBoolean("isHair", false);
            cropIntent.putExtra("hair", isHairMask);

            // Started with startActivity, so this picker stays open underneath.
            startActivity(cropIntent);
        }

    }
}
