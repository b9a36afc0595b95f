/*
 * Builds a new cell in code on every getView call. Each cell is a vertical LinearLayout: a
 * 300px-high, centre-cropped frame of the video file loaded by Glide, shown grey while loading,
 * above the file's name. A tap stores the path in UtilsMAIN.selectedVideoPath and calls
 * showVideoDialog with the position, so the context passed in must be a MyCreationActivity.
 */
package torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Activity.MyCreationActivity;
import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Utilty.UtilsMAIN;

import java.io.File;
import java.util.List;

/**
 * My creations' grid: one cell a video, a frame of it and its name. A tap opens the player dialog
 * on that video.
 */
public class PDPGalleryAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Kept as passed, so the count follows the list's current size.
     */
    public final List<String> videoPaths;

    public PDPGalleryAdapter(Context context, List<String> videoPaths) {
        this.context = context;
        this.videoPaths = videoPaths;
    }

    @Override
    public int getCount() {
        return videoPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return videoPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setPadding(8, 8, 8, 8);
        ImageView frame = new ImageView(context);
        frame.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The frame's height is 300 raw pixels, not dp.
        cell.addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        name.setTextColor(0xFF212121);
        // Final so that the click listener can capture it.
        final File video = new File(videoPaths.get(position));
        name.setText(video.getName());
        cell.addView(name);
        // AbsListView params, because the cell is a direct child of the grid.
        cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Glide loads the local video file into the frame view, with the ColorDrawable as its
        // placeholder.
        Glide.with(context).load(Uri.fromFile(video)).placeholder(new ColorDrawable(0xFF616161)).centerCrop().into(frame);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is set before showVideoDialog runs.
                UtilsMAIN.selectedVideoPath = video.getPath();
                ((MyCreationActivity) context).showVideoDialog(position);
            }
        });
        return cell;
    }
}
