/*
 * Lists the app's saved videos in a grid, plays the video at UtilsMAIN.selectedVideoPath in a
 * full-screen dialog with share and delete actions, and shows Facebook and Google interstitials
 * and a native banner. onCreate fills the shared UtilsMAIN.videoPaths list after a storage
 * permission check, sorts it, and hands that same list object to PDPGalleryAdapter, so deletes
 * made in the dialog appear after notifyDataSetChanged. Interstitials are built and requested only
 * when a network is present, and each is requested again after it closes. Native banner loading
 * completes when CreationNativeBannerListener calls back into the static helpers.
 */
package torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.R;
import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Utilty.UtilsMAIN;
import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.adapter.PDPGalleryAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MyCreationActivity extends AppCompatActivity {

    public PDPGalleryAdapter adapter;
    public GridView gridView;
    public LinearLayout noVideoLayout;
    public Dialog dialog;
    public ImageView iv_back;
    public LinearLayout exportButton;
    /**
     * Replaced on every showVideoDialog call; CreationNativeBannerListener compares a loaded ad
     * against this field to drop stale loads.
     */
    public NativeBannerAd fbNativeBannerAd;
    /**
     * First set from the dialog, then reassigned in inflateNativeBannerAd to the matching view
     * found inside the given layout.
     */
    public NativeAdLayout fbNativeBannerAdContainer;
    /**
     * Null until loadFacebookInterstitial runs, which happens only with a network in onCreate; the
     * reload and show methods check for null.
     */
    public com.facebook.ads.InterstitialAd FBInterstitilAd;
    /**
     * Null until loadGoogleInterstitial succeeds; requestGoogleAd and showGoogleInterstitial check
     * for null.
     */
    public com.google.android.gms.ads.InterstitialAd myInterstitialAd;
    /**
     * Result of the last random pick in showInterstitialAd: 1 means Facebook, 0 means Google.
     */
    public int adChoice;

    /**
     * Wraps the base context with Calligraphy so custom fonts apply to views this activity
     * inflates.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(new CalligraphyContextWrapper(newBase));
    }

    /**
     * Shows a full-screen player for UtilsMAIN.selectedVideoPath with share and delete actions;
     * position is the list index that delete later removes.
     */
    public void showVideoDialog(final int position) {
        // A new dialog on each call; the field keeps the latest one, and the click handlers below
        // dismiss through that field.
        dialog = new Dialog(this);
        // The no-title feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches do not close it, so the cancel, share and delete
        // buttons are the only ways out.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_video_player);
        // Transparent, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final VideoView mVideoView = (VideoView) dialog.findViewById(R.id.videoView3);
        ((Button) dialog.findViewById(R.id.b_back_Cancle)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The path is read at call time, so UtilsMAIN.selectedVideoPath must already point at the
        // chosen video.
        mVideoView.setVideoURI(Uri.fromFile(new File(UtilsMAIN.selectedVideoPath)));
        mVideoView.start();

        fbNativeBannerAdContainer = (NativeAdLayout) dialog.findViewById(R.id.native_ad_container);
        // Each call builds a new banner ad, and its listener inflates the banner only if this
        // object is still the current fbNativeBannerAd.
        fbNativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.FB_NativeBanner));
        fbNativeBannerAd.setAdListener(new CreationNativeBannerListener(this, this.fbNativeBannerAdContainer));
        fbNativeBannerAd.loadAd();

        LinearLayout llShre, llDelete;
        llShre = (LinearLayout) dialog.findViewById(R.id.ll_Share);
        llDelete = (LinearLayout) dialog.findViewById(R.id.ll_Delete);

        llShre.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent;
                try {
                    intent = new Intent("android.intent.action.SEND");
                    intent.setType("video/*");
                    intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(UtilsMAIN.selectedVideoPath)));
                    intent.putExtra("android.intent.extra.TEXT", "I love using " + UtilsMAIN.appName + ", it's simple and incredible. Share it with your friends and colleagues. You should try it here :-\n https://play.google.com/store/apps/details?id=" + getPackageName());
                    // Lets the receiving app read the shared URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, "Share Video"));
                } catch (Exception e) {
                }
                // Runs whether or not the chooser started, since any exception above is swallowed.
                dialog.dismiss();
            }
        });
        llDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The file comes from selectedVideoPath while the list entry comes from position,
                // so both must refer to the same video.
                File file = new File(UtilsMAIN.selectedVideoPath);
                if (file.exists()) {
                    file.delete();
                }
                // Removes by index from the shared list the adapter displays, so the grid shrinks
                // on the following notifyDataSetChanged.
                UtilsMAIN.videoPaths.remove(position);
                // Asks the media scanner to rescan the deleted file's URI so other apps stop
                // listing it.
                MyCreationActivity.this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
                MyCreationActivity.this.adapter.notifyDataSetChanged();
                // When the last entry is gone the folder is read again, and the empty-state layout
                // replaces the grid if nothing was found.
                if (UtilsMAIN.videoPaths.size() == 0) {
                    MyCreationActivity.reloadVideos(MyCreationActivity.this);
                    MyCreationActivity.this.adapter.notifyDataSetChanged();
                    noVideoLayout.setVisibility(UtilsMAIN.videoPaths.size() <= 0 ? View.VISIBLE : View.GONE);
                    gridView.setVisibility(UtilsMAIN.videoPaths.size() <= 0 ? View.GONE : View.VISIBLE);
                    Toast.makeText(MyCreationActivity.this, "No Image Found..", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        // Set after show() so the dialog fills the screen.
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        // Without a network at startup the ad objects stay null, and every later show or reload
        // call does nothing.
        if (isNetworkConnected()) {
            // Each ad is built before it is requested: reloadFacebookInterstitial and
            // requestGoogleAd skip a null ad, so swapping either pair would load nothing.
            loadFacebookInterstitial();
            reloadFacebookInterstitial();
            loadGoogleInterstitial();
            requestGoogleAd();
        }

        this.exportButton = (LinearLayout) findViewById(R.id.ll_Export);

        this.exportButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MyCreationActivity.this, HomeScreenActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // Runs after the home screen is started and before this activity finishes; if the
                // chosen network has no loaded ad, nothing appears.
                showInterstitialAd();
                finish();
            }
        });

        noVideoLayout = (LinearLayout) findViewById(R.id.novideoimg);
        gridView = (GridView) findViewById(R.id.lv_my_creation);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
        // When a request is made, no load happens here and the list is
        // shown as it currently stands; onRequestPermissionsResult loads it once granted.
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            // Request code 5 is the one onRequestPermissionsResult checks for.
            requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 5);
        } else {
            loadVideosFromStorage();
        }
        if (Build.VERSION.SDK_INT >= 24) {
            // allow sharing file:// URIs
            try {
                // Invoked by reflection because disableDeathOnFileUriExposure is a hidden
                // StrictMode method; if the call fails, the error is only logged.
                StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An empty list shows the empty-state layout in place of the grid.
        if (UtilsMAIN.videoPaths.size() <= 0) {
            noVideoLayout.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        } else {
            noVideoLayout.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        }
        // Sorting and then reversing leaves paths in descending string order, for example
        // .../b.mp4 before .../a.mp4; delete positions index into this order.
        Collections.sort(UtilsMAIN.videoPaths);
        Collections.reverse(UtilsMAIN.videoPaths);

        // The adapter holds UtilsMAIN.videoPaths itself, so later changes to that list show after
        // notifyDataSetChanged.
        adapter = new PDPGalleryAdapter(this, UtilsMAIN.videoPaths);
        gridView.setAdapter(this.adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Once storage may be read, onCreate runs again and loads the videos.
        if (requestCode == 5 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            recreate();
        }
    }

    /**
     * Static wrapper the delete handler uses to read the video folder again.
     */
    public static void reloadVideos(MyCreationActivity activity) {
        activity.loadVideosFromStorage();
    }

    /**
     * Entry point CreationNativeBannerListener calls once its ad has loaded.
     */
    public static void populateNativeBannerAd(MyCreationActivity activity, NativeAdLayout nativeBannerAdContainer, NativeBannerAd nativeBannerAd) {
        activity.inflateNativeBannerAd(nativeBannerAdContainer, nativeBannerAd);
    }

    /**
     * Lets the listener compare its loaded ad with the activity's current one.
     */
    public static NativeBannerAd getNativeBannerAd(MyCreationActivity activity) {
        return activity.fbNativeBannerAd;
    }

    /**
     * Unregisters any earlier view binding, inflates a banner card into the container, fills it
     * from the ad's fields, and registers only the title and the button as clickable.
     */
    public final void inflateNativeBannerAd(NativeAdLayout layout, NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();
        // View.findViewById also matches the view itself, so passing the container itself, as the
        // listener does, returns that same view.
        fbNativeBannerAdContainer = (NativeAdLayout) layout.findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // attachToRoot is false so the card is added once, by the addView call that follows.
        CardView adView = (CardView) inflater.inflate(R.layout.native_banner_ad_layout, this.fbNativeBannerAdContainer, false);
        this.fbNativeBannerAdContainer.addView(adView);
        RelativeLayout adChoicesContainer = (RelativeLayout) adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, fbNativeBannerAdContainer);
        // Cleared so the choices container holds only this ad's options view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = (AdIconView) adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    public void showInterstitialAd() {
        // pick one of the two ad networks at random
        adChoice = new Random().nextInt(2);
        if (adChoice == 1) {
            showFacebookInterstitial();
        } else {
            showGoogleInterstitial();
        }
    }

    public final void loadVideosFromStorage() {
        // Cleared first so repeated loads do not duplicate entries; addVideos then fills it from
        // rootPath/appDirName/videoFolder/.
        UtilsMAIN.videoPaths.clear();
        UtilsMAIN.addVideos(new File(UtilsMAIN.rootPath + "/" + UtilsMAIN.appDirName + "/" + UtilsMAIN.videoFolder + "/"));
    }

    public void loadGoogleInterstitial() {
        try {
            // Only builds and configures the ad; requestGoogleAd does the loading, and an
            // exception here is swallowed.
            myInterstitialAd = new com.google.android.gms.ads.InterstitialAd(MyCreationActivity.this);
            myInterstitialAd.setAdUnitId(getResources().getString(R.string.GInterstitial1));
            myInterstitialAd.setAdListener(new AdListener() {
                // Requests a new ad after each close so the next showGoogleInterstitial call has
                // one ready.
                public void onAdClosed() {
                    MyCreationActivity.this.requestGoogleAd();
                }

                public void onAdLeftApplication() {
                }

                public void onAdOpened() {
                }

                public void onAdLoaded() {
                }

                public void onAdClicked() {
                }

                public void onAdFailedToLoad(int i) {
                }

                public void onAdImpression() {
                }
            });
        } catch (Exception e) {
        }
    }

    public void loadFacebookInterstitial() {
        // Builds the ad without loading it; reloadFacebookInterstitial issues the load.
        FBInterstitilAd = new InterstitialAd(MyCreationActivity.this, getResources().getString(R.string.FBInterstitial1));
        FBInterstitilAd.setAdListener(new InterstitialAdListener() {
            public void onAdLoaded(Ad ad) {
                Log.e("ONEROOR", "onAdLoaded");
            }

            public void onError(Ad ad, AdError adError) {
                Log.e("ONEROOR", "LORDONERROR" + adError);
            }

            public void onInterstitialDisplayed(Ad ad) {
            }

            // Loads the next ad once the current one is dismissed.
            public void onInterstitialDismissed(Ad ad) {
                MyCreationActivity.this.reloadFacebookInterstitial();
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }
        });
    }

    public boolean isNetworkConnected() {
        // Null when no network is active; a connection still being set up counts as connected.
        NetworkInfo ni = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return ni != null && ni.isConnectedOrConnecting();
    }

    public void requestGoogleAd() {
        try {
            if (myInterstitialAd != null) {
                // Each call requests a new ad; an exception is swallowed and leaves no ad ready.
                myInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        } catch (Exception e) {
        }
    }

    public void reloadFacebookInterstitial() {
        // Skips the load when an ad is already waiting to be shown.
        if (FBInterstitilAd != null && !FBInterstitilAd.isAdLoaded()) {
            FBInterstitilAd.loadAd();
        }
    }

    public void showGoogleInterstitial() {
        try {
            // Only a loaded ad is shown; otherwise the call does nothing.
            if (myInterstitialAd != null && myInterstitialAd.isLoaded()) {
                myInterstitialAd.show();
            }
        } catch (Exception e) {
        }
    }

    public void showFacebookInterstitial() {
        // Same rule for Facebook: nothing happens without a loaded ad.
        if (FBInterstitilAd != null && FBInterstitilAd.isAdLoaded()) {
            FBInterstitilAd.show();
        }
    }
}
