/*
 * Builds its grid in code each time the view is created. It queries MediaStore for image ids,
 * turns each into a content URI, and serves the URIs through a BaseAdapter kept in a static field.
 * Selection lives in ImagePickerActivity: the adapter asks containsImage while drawing, and taps
 * call addImage or removeImage.
 */
package torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Utilty;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Activity.ImagePickerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's Gallery tab: a grid of the device's images. A tap selects an image, or removes it
 * when it is selected already.
 */
public class GalleryFragment extends Fragment {
    /**
     * Replaced on every onCreateView, so it refers to the newest grid's adapter.
     */
    public static BaseAdapter galleryAdapter;
    public final List<Uri> imageUris = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ImagePickerActivity activity = (ImagePickerActivity) getActivity();
        // Cleared first so that a recreated view does not list the images twice.
        imageUris.clear();
        // Only _ID is projected, so column 0 is the id; DATE_ADDED DESC puts the newest image
        // first.
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the list empty and the grid blank.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                imageUris.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
            }
            cursor.close();
        }
        // One cell's side, also used as the column width: 110dp, which is 330px at density 3.
        final int size = Util.dpToPx(activity, 110);
        galleryAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return imageUris.size();
            }

            @Override
            public Object getItem(int position) {
                return imageUris.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled cells keep their size and scale type, so only new cells set them.
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(activity);
                    imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                Uri uri = imageUris.get(position);
                // A selected image is framed in the selected colour.
                boolean selected = activity.containsImage(uri);
                // Padding and background are both set every time, because a recycled cell may
                // still carry the previous image's frame; background 0 is transparent.
                int frame = selected ? 8 : 0;
                imageView.setPadding(frame, frame, frame, frame);
                imageView.setBackgroundColor(selected ? ImagePickerActivity.configs.getSelectedColor() : 0);
                Glide.with(activity).load(uri).centerCrop().into(imageView);
                return imageView;
            }
        };
        GridView gridView = new GridView(activity);
        // AUTO_FIT with a fixed column width fits as many 110dp columns as the width allows.
        gridView.setNumColumns(GridView.AUTO_FIT);
        gridView.setColumnWidth(size);
        gridView.setAdapter(galleryAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Uri uri = imageUris.get(position);
                if (activity.containsImage(uri)) {
                    activity.removeImage(uri);
                } else {
                    activity.addImage(uri);
                    // Redraws the grid so the new frame shows.
                    galleryAdapter.notifyDataSetChanged();
                }
            }
        });
        return gridView;
    }
}
