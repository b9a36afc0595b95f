/*
 * Hides the native banner container when loading fails and, once an ad loads, fills the container
 * through MyCreationActivity's static helpers if that ad is still the one the activity holds. The
 * activity and container are fixed when the listener is constructed.
 */
package torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Activity;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

public class CreationNativeBannerListener implements NativeAdListener {
    public final NativeAdLayout adContainer;
    public final MyCreationActivity activity;

    public CreationNativeBannerListener(MyCreationActivity activity, NativeAdLayout nativeBannerAdContainer) {
        this.activity = activity;
        this.adContainer = nativeBannerAdContainer;
    }

    public void onError(Ad ad, AdError adError) {
        adContainer.setVisibility(View.GONE);
    }

    public void onLoggingImpression(Ad ad) {

    }

    public void onMediaDownloaded(Ad ad) {

    }

    public void onAdClicked(Ad ad) {

    }

    /**
     * The identity check ignores a load from an ad that a later showVideoDialog call has replaced
     * with a newer NativeBannerAd.
     */
    public void onAdLoaded(Ad ad) {
        if (MyCreationActivity.getNativeBannerAd(activity) != null && MyCreationActivity.getNativeBannerAd(activity) == ad) {
            MyCreationActivity.populateNativeBannerAd(activity, adContainer, MyCreationActivity.getNativeBannerAd(activity));
        }
    }
}
