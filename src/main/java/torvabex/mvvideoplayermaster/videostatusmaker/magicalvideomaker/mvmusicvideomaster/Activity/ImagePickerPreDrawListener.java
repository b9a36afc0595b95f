/*
 * Runs once, just before the selected-photos container is first drawn, and sets the container's
 * height from the dimension resource named in the shared Configs.
 */
package torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Activity;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class ImagePickerPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ImagePickerActivity activity;

    public ImagePickerPreDrawListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so that later frames don't reset the height again.
        this.activity.selectedPhotosContainer.getViewTreeObserver().removeOnPreDrawListener(this);
        int selectedPhotosViewHeight = (int) this.activity.getResources().getDimension(ImagePickerActivity.configs.getSelectedPhotosHeight());
        ViewGroup.LayoutParams layoutParams = this.activity.selectedPhotosContainer.getLayoutParams();
        layoutParams.height = selectedPhotosViewHeight;
        this.activity.selectedPhotosContainer.setLayoutParams(layoutParams);
        // Returning true lets the current draw go ahead with the new height.
        return true;
    }
}
