/*
 * Backs an AdapterView with drawable resource ids. Position n shows thumbnails[n] in the iv_image
 * view of a pager_item layout, and each item's id is its position.
 */
package torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Utilty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.R;

/**
 * The templates' cover flow: one cover a thumbnail drawable.
 */
public class CoverFlowAdapter extends BaseAdapter {
    public final Context context;
    public final Integer[] thumbnails;

    public CoverFlowAdapter(Context context, Integer[] thumbnails) {
        this.context = context;
        this.thumbnails = thumbnails;
    }

    @Override
    public int getCount() {
        return thumbnails.length;
    }

    @Override
    public Object getItem(int position) {
        return thumbnails[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused; inflation happens only when there is none.
        if (convertView == null) {
            // attachToRoot is false because the AdapterView adds the returned view itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.pager_item, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.iv_image)).setImageResource(thumbnails[position]);
        return convertView;
    }
}
