package torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Utilty;

import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.R;

/**
 * The picker's settings: at least one photo, no theme colour.
 */
public class Configs {
    public int getSelectedPhotosHeight() {
        return R.dimen.selected_photos_height;
    }

    // A colour resource id; 0 is none.
    public int getThemeColor() {
        return 0;
    }

    // The colour that marks a selected photo.
    public int getSelectedColor() {
        return 0xFF1565C0;
    }

    public int getMinCount() {
        return 1;
    }
}
