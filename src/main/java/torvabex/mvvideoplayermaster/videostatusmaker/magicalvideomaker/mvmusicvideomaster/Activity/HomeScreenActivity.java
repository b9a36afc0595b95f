/*
 * Sets up the home screen with a banner pager, three entry points, the app's storage folders and,
 * when a network is available, interstitial and native banner ads from two networks. Each
 * interstitial goes through two steps: create-and-listen (loadGoogleInterstitial,
 * loadFacebookInterstitial), then request (requestGoogleAd, reloadFacebookInterstitial). The
 * request step does nothing while the ad field is still null. Their listeners request a fresh ad
 * after one is closed, so the next showInterstitialAd call, made by StartClickListener, can find a
 * loaded ad. The native banner is drawn by inflateNativeBannerAd once NativeBannerAdListener
 * reports that it has loaded.
 */
package torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.R;
import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Utilty.UtilsMAIN;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class HomeScreenActivity extends AppCompatActivity {

    public LinearLayout startLayout, galleryLayout;

    //Images for viewpager
    public Integer[] bannerImages = {R.drawable.banner1, R.drawable.banner2, R.drawable.banner3};
    /**
     * Both stay null when onCreate finds no network, and every request and show method checks for
     * null first.
     */
    public InterstitialAd fbInterstitialAd;
    public com.google.android.gms.ads.InterstitialAd googleInterstitialAd;

    /**
     * Holds the last random pick of showInterstitialAd: 1 means Facebook, any other value means
     * Google.
     */
    public int adSource;

    public CardView nativeBannerView;
    /**
     * Kept so NativeBannerAdListener can tell whether a loaded ad is the current one.
     */
    public NativeBannerAd nativeBannerAd;
    public NativeAdLayout nativeAdContainer;


    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy's wrapper lets inflated views pick up its
        // configured fonts.
        super.attachBaseContext(new CalligraphyContextWrapper(newBase));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home_screen);

        ViewPager viewPager = findViewById(R.id.view_pager);

        viewPager.setAdapter(new ViewPagerAdapter(HomeScreenActivity.this, bannerImages));

        startLayout = findViewById(R.id.ll_start);

        startLayout.setOnClickListener(new StartClickListener(HomeScreenActivity.this));

        galleryLayout = findViewById(R.id.ll_Gallery);
        galleryLayout.setOnClickListener(new GalleryClickListener(HomeScreenActivity.this));

        findViewById(R.id.ll_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeScreenActivity.this, WebViewActivity.class));
            }
        });


        // The content and output folders are prepared before the folder tree is created. The
        // createFolder calls then go parent first: the app folder before its content, output and
        // temp subfolders.
        UtilsMAIN.prepareDirectory(new File(UtilsMAIN.storagePath + "/" + UtilsMAIN.appFolder + "/" + UtilsMAIN.contentFolder));
        UtilsMAIN.prepareDirectory(new File(UtilsMAIN.storagePath + "/" + UtilsMAIN.appFolder + "/" + UtilsMAIN.outputFolder));

        UtilsMAIN.createFolder(UtilsMAIN.appFolder);
        UtilsMAIN.createFolder(UtilsMAIN.appFolder + "/" + UtilsMAIN.contentFolder);
        UtilsMAIN.createFolder(UtilsMAIN.appFolder + "/" + UtilsMAIN.outputFolder);
        UtilsMAIN.createFolder(UtilsMAIN.appFolder + "/" + UtilsMAIN.tempFolder);


        // Without a connection no ad objects are created, so the ad fields stay null.
        if(isNetworkConnected()) {

            // Order matters here. loadFacebookInterstitial creates the ad and its listener, and
            // only then can reloadFacebookInterstitial start the load. The reverse order would
            // load nothing because the field would still be null.
            loadFacebookInterstitial();
            reloadFacebookInterstitial();

            // The Google ad takes the same two steps: create it with its listener, then request
            // it.
            loadGoogleInterstitial();
            requestGoogleAd();

            nativeBannerAd = new NativeBannerAd(HomeScreenActivity.this, getResources().getString(R.string.FB_NativeBanner));
            // The listener is set before loadAd so the load result reaches NativeBannerAdListener.
            NativeAdListener nativeAdListener = new NativeBannerAdListener(HomeScreenActivity.this);
            nativeBannerAd.setAdListener(nativeAdListener);
            // Request an ad
            nativeBannerAd.loadAd();
        }

    }

    /**
     * Shows one page per banner resource. instantiateItem returns the page view itself as the key,
     * which is why isViewFromObject compares by identity and destroyItem removes that same view.
     */
    private class ViewPagerAdapter extends PagerAdapter {
        // Context
        public Context activity;

        // Image Array
        public Integer[] images;

        // View pager Constructor
        public ViewPagerAdapter(HomeScreenActivity activity, Integer[] images) {
            this.images = images;
            this.activity = activity;

        }

        @Override
        public int getCount() {
            // The page count follows the image array, which holds three banners here.
            return images.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // Inflate Item Layout
            View itemView = ((Activity) activity).getLayoutInflater().inflate(R.layout.pager_item, container,
                    false);

            // Initialize ImageView
            ImageView imageView = itemView.findViewById(R.id.iv_image);

            // Set Image from Resource
            imageView.setImageResource(images[position]);
            // Add The item View
            ((ViewPager) container).addView(itemView);
            // The page was inflated without attaching, so it is added to the container by hand and
            // returned as its own key.
            return itemView;
        }

        // Remove View
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
    }

    /**
     * These static accessors let NativeBannerAdListener read the current ad and hand it back for
     * drawing.
     */
    public static NativeBannerAd getNativeBannerAd(HomeScreenActivity activity) {
        return activity.nativeBannerAd;
    }

    public static void populateNativeBannerAd(HomeScreenActivity activity, NativeBannerAd nativeBannerAd) {
        activity.inflateNativeBannerAd(nativeBannerAd);
    }

    /**
     * Each call drops the ad's earlier view registration and inflates a new card from
     * native_banner_ad_layout into the container. It then fills the card from the ad's metadata
     * and registers it, with the title and call-to-action as its clickable views.
     */
    public final void inflateNativeBannerAd(NativeBannerAd nativeBannerAd) {

        // Unregistering first clears the views an earlier call bound to this ad.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.

        nativeAdContainer = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(HomeScreenActivity.this);
        // Inflated with attachToRoot false so that the addView call below places it.
        nativeBannerView = (CardView) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdContainer, false);

        nativeAdContainer.addView(nativeBannerView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeBannerView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(HomeScreenActivity.this, nativeBannerAd, nativeAdContainer);
        // Cleared before adding so the choices container holds just this one options view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeBannerView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeBannerView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeBannerView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = nativeBannerView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeBannerView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The icon view receives the ad icon, and the title and button in clickableViews are the
        // views that respond to clicks.
        nativeBannerAd.registerViewForInteraction(nativeBannerView, nativeAdIconView, clickableViews);
    }

    /**
     * Picks one network at random on each call. nextInt(2) returns 0 or 1 with equal odds; 1 goes
     * to Facebook and 0 to Google. There is no fallback to the other network, so if the picked ad
     * isn't loaded nothing is shown.
     */
    public void showInterstitialAd() {

        Random myRandom = new Random();

        adSource = myRandom.nextInt(2);

        if (adSource == 1) {
            showFacebookInterstitial();
        } else {
            showGoogleInterstitial();
        }
    }

    public void loadGoogleInterstitial() {
        try {
            // The whole setup sits in a try block. If creation throws, the exception is swallowed
            // and the field keeps its earlier value, which is null on the first call.
            googleInterstitialAd = new com.google.android.gms.ads.InterstitialAd(HomeScreenActivity.this);
            googleInterstitialAd.setAdUnitId(getResources().getString(R.string.GInterstitial3));
            googleInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdImpression() {
                }

                @Override
                public void onAdFailedToLoad(int i) {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {
                    // Requesting a new ad after each close keeps one ready for the next show.
                    requestGoogleAd();
                }

                @Override
                public void onAdClicked() {
                }
            });
        } catch (Exception e) {

        }
    }

    public void loadFacebookInterstitial() {
        // Each call replaces fbInterstitialAd with a new, unloaded ad, so
        // reloadFacebookInterstitial must follow to load it.
        fbInterstitialAd = new InterstitialAd(HomeScreenActivity.this, getResources().getString(R.string.FBInterstitial3));

        fbInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Loads the next ad once this one is dismissed.
                reloadFacebookInterstitial();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Errors are only logged; the next load happens on a later
                // reloadFacebookInterstitial call.
                Log.e("ONEROOR", "LORDONERROR" + adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("ONEROOR", "onAdLoaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
    }

    public boolean isNetworkConnected() {
        ConnectivityManager connectivityMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityMgr.getActiveNetworkInfo();
        // True only for an active network that is connected or connecting. With no active network,
        // getActiveNetworkInfo gives null and the result is false.
        return !(networkInfo == null || !networkInfo.isConnectedOrConnecting());
    }

    public void requestGoogleAd() {
        try {
            if (googleInterstitialAd != null) {
                googleInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        } catch (Exception e) {

        }
    }

    public void reloadFacebookInterstitial() {
        if (fbInterstitialAd != null) {
            // Skips the load while an ad is already loaded, so a ready ad isn't replaced by a new
            // request.
            if (!fbInterstitialAd.isAdLoaded()) {
                fbInterstitialAd.loadAd();
            }
        }

    }

    public void showGoogleInterstitial() {
        try {
            if (googleInterstitialAd != null) {
                // The ad is shown only once it has loaded; any exception is swallowed.
                if (googleInterstitialAd.isLoaded()) {
                    googleInterstitialAd.show();
                }
            }
        } catch (Exception e) {

        }
    }

    public void showFacebookInterstitial() {
        if (fbInterstitialAd != null) {
            // An ad that is unloaded or still loading is skipped without any message.
            if (fbInterstitialAd.isAdLoaded()) {
                fbInterstitialAd.show();
            }
        }
    }
}
