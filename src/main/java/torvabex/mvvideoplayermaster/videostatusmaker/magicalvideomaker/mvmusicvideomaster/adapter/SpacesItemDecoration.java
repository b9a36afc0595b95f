/*
 * RecyclerView asks getItemOffsets for each child and insets the child by outRect; only left and
 * bottom are set here, and top and right stay 0.
 */
package torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing between a list's items: horizontal before each item but the first, vertical below each.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    public final int horizontalSpace;
    public final int verticalSpace;

    public SpacesItemDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With horizontalSpace 10, item 0 gets left 0 and items 1, 2 and on get left 10.
        outRect.left = parent.getChildAdapterPosition(view) == 0 ? 0 : horizontalSpace;
        outRect.bottom = verticalSpace;
    }
}
