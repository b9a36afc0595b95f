/*
 * Shows each selected photo URI as a 70dp-wide, full-height ImageView loaded by Glide. A 4px
 * padding lets the background colour show around each photo as a frame. updateItems replaces the
 * whole list and redraws every item.
 */
package torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Utilty;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The picker's strip of selected photos, each framed in the selected colour.
 */
public class Adapter_SelectedPhoto extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final int selectedColor;
    /**
     * Starts empty, so the count is 0 until the first updateItems call.
     */
    public ArrayList<Uri> items = new ArrayList<>();

    public Adapter_SelectedPhoto(Context context, int selectedColor) {
        this.context = context;
        this.selectedColor = selectedColor;
    }

    public void updateItems(ArrayList<Uri> items) {
        // Keeps the caller's own list, so later changes to that list show after the next notify.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // 70dp becomes 140px at density 2.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(Util.dpToPx(context, 70), ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // This padding is in raw pixels, not dp.
        imageView.setPadding(4, 4, 4, 4);
        imageView.setBackgroundColor(selectedColor);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Glide.with(context).load(items.get(position)).centerCrop().into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
