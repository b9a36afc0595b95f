/*
 * Receives load events for the home screen's native banner. When the ad that loaded is the one the
 * activity holds, it has the activity build the banner's view; every other callback does nothing.
 */
package torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

public class NativeBannerAdListener implements NativeAdListener {
    public final HomeScreenActivity activity;

    public NativeBannerAdListener(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError error) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only show the ad that is currently held by the activity
        if (HomeScreenActivity.getNativeBannerAd(activity) == null || HomeScreenActivity.getNativeBannerAd(activity) != ad) {
            // A null field or a different ad object stops here without touching the layout.
            return;
        }
        // Inflate Native Banner Ad into Container
        HomeScreenActivity.populateNativeBannerAd(activity, HomeScreenActivity.getNativeBannerAd(activity));
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
