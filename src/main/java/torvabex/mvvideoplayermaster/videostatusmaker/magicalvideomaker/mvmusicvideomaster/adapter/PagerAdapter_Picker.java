/*
 * Serves a single pager page titled Gallery. FragmentPagerAdapter calls getItem only when it holds
 * no fragment for a position, and each call builds a fresh GalleryFragment.
 */
package torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Activity.ImagePickerActivity;
import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Utilty.GalleryFragment;

/**
 * The picker's pages: the Gallery tab.
 */
public class PagerAdapter_Picker extends FragmentPagerAdapter {
    public PagerAdapter_Picker(ImagePickerActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // Position is not consulted, since there is only one page.
        return new GalleryFragment();
    }

    @Override
    public int getCount() {
        // A single page, so the picker shows only the Gallery tab.
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "Gallery";
    }
}
