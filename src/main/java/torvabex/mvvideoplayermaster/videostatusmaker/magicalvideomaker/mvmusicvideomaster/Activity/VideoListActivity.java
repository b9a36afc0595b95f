/*
 * Lets the user flip through ten template thumbnails in a cover-flow carousel, previews the
 * matching server video in a looping VideoView, and starts a download of that video when the start
 * button is tapped. Each settled carousel position is an index into the local title, thumbnail and
 * color arrays and also into the post list fetched by loadVideo, which runs on every resume as
 * well. A static videoPrepared flag gates the start button: it is cleared when a new clip is set
 * and raised in the player's prepared callback. onCreate also builds the shared Retrofit client
 * once, resets the working folders, shows a first-run tutorial and preloads the Facebook and AdMob
 * interstitials that the static showInterstitialAd picks between.
 */
package torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.wang.avi.AVLoadingIndicatorView;

import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.R;
import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Rest.ApiService;
import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Rest.Example;
import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Rest.MyJsonConverter;
import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Rest.Post;
import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Rest.RetroClient;
import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Utilty.CoverFlowAdapter;
import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Utilty.DownloadTask;
import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Utilty.UtilsMAIN;

import it.moondroid.coverflow.components.ui.containers.FeatureCoverFlow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class VideoListActivity extends AppCompatActivity {
    public CoverFlowAdapter coverFlowAdapter;

    public FeatureCoverFlow coverFlow;
    public TextView screenNameText;

    /**
     * Posts from the latest successful fetch; null until the first response arrives, and replaced
     * as a whole by each loadVideo response.
     */
    public List<Post> videoPosts;

    public LinearLayout startMakerLayout;
    public ApiService apiService;

    /**
     * Index of the post being previewed; set only inside loadVideo's response, so it lags
     * currentPosition until the fetch returns.
     */
    public int currentVideoIndex;
    /**
     * Static, so every instance of the activity shares it; true only between the player's
     * onPrepared and the next clip being set.
     */
    public static Boolean videoPrepared = false;

    public VideoView previewVideo;

    public AVLoadingIndicatorView loader;

    /**
     * Built by showLoadingDialog and passed to each DownloadTask that the start button creates.
     */
    public Dialog loadingDialog;
    /**
     * Player of the preview VideoView, captured in the prepared and completion callbacks;
     * lowerVolume relies on it being set.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Static so showInterstitialAd can reach both ads without an activity reference; each onCreate
     * with a network replaces both of them.
     */
    public static InterstitialAd fbInterstitial;
    public static com.google.android.gms.ads.InterstitialAd adMobInterstitial;

    /**
     * Last random pick: 1 means Facebook, 0 means AdMob.
     */
    public static int adPick;

    public NativeAd nativeAd;
    public NativeAdLayout nativeAdContainer;

    /**
     * The three arrays are indexed by the same carousel position, so they must stay equal in
     * length (ten) and in the same order; the adapter draws its items from thumbnails.
     */
    public Integer[] thumbnails = {R.drawable.thumb01, R.drawable.thumb02, R.drawable.thumb03, R.drawable.thumb04, R.drawable.thumb05, R.drawable.thumb06, R.drawable.thumb07, R.drawable.thumb08, R.drawable.thumb09, R.drawable.thumb10};
    public String[] titles = new String[]{"City Player", "Heart Effects", "Lighter Heart", "Take The Ball", "Square Transition", "Magic Kingdom", "Fire Works", "Sky", "Earthquake After Frame", "Phone"};
    public String[] colorCodes = new String[]{"00ff90", "00ff90", "00ffc1", "d62d32", "14fa9b", "ed1c24", "00ff90", "00ff90", "ed1c24", "001eff"};

    /**
     * Carousel position to preview; starts at 1, so the first onResume loads the second template
     * before any scroll event arrives.
     */
    public int currentPosition = 1;

    // Randomly shows either the Facebook or the AdMob interstitial, if loaded.
    public static void showInterstitialAd() {
        // nextInt(2) yields 0 or 1 with equal odds; if the chosen network has no loaded ad,
        // nothing is shown and the other network is not tried.
        adPick = new Random().nextInt(2);
        if (adPick == 1) {
            if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                fbInterstitial.show();
            }
        } else {
            try {
                if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                    adMobInterstitial.show();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its custom fonts to the views this
        // activity inflates.
        super.attachBaseContext(new CalligraphyContextWrapper(newBase));
    }

    // Prepares the loading dialog (with a native ad) that is handed to DownloadTask later.
    public void showLoadingDialog() {
        // Called once from onCreate; each call replaces both the dialog and the native ad field.
        loadingDialog = new Dialog(VideoListActivity.this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.save_video_loder);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        AVLoadingIndicatorView loadingView = (AVLoadingIndicatorView) loadingDialog.findViewById(R.id.avi);
        ((LinearLayout) loadingDialog.findViewById(R.id.ll_letsgo)).setVisibility(View.GONE);
        nativeAdContainer = (NativeAdLayout) loadingDialog.findViewById(R.id.native_ad_container);
        // Captured in a final local so the listener fills the container of this particular dialog.
        final NativeAdLayout adContainer = nativeAdContainer;
        nativeAd = new NativeAd(this, getResources().getString(R.string.FB_Native));
        nativeAd.setAdListener(new NativeAdListener() {

            @Override // com.facebook.ads.AdListener
            public void onMediaDownloaded(Ad ad) {
                Log.e("Tag FB", "Native ad finished downloading all assets.");
            }

            @Override // com.facebook.ads.AdListener
            public void onError(Ad ad, AdError adError) {
                Log.e("Tag FB", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override // com.facebook.ads.AdListener
            public void onAdLoaded(Ad ad) {
                Log.d("Tag FB", "Native ad is loaded and ready to be displayed!");
                // Only the ad held in the field is rendered, so a late callback from an ad object
                // that has since been replaced is ignored.
                if (VideoListActivity.this.nativeAd != null && VideoListActivity.this.nativeAd == ad) {
                    VideoListActivity.this.populateNativeAd(adContainer, VideoListActivity.this.nativeAd);
                }
            }

            @Override // com.facebook.ads.AdListener
            public void onAdClicked(Ad ad) {
                Log.d("Tag FB", "Native ad clicked!");
            }

            @Override // com.facebook.ads.AdListener
            public void onLoggingImpression(Ad ad) {
                Log.d("Tag FB", "Native ad impression logged!");
            }
        });
        // Loading is asynchronous; the ad is added to the dialog's container whenever onAdLoaded
        // fires, whether or not the dialog is showing.
        nativeAd.loadAd();
        ((TextView) loadingDialog.findViewById(R.id.txt_Title)).setText("Please Wait...");
        ((TextView) loadingDialog.findViewById(R.id.txt_SUB_Title)).setText("Please stay on this page until video finished.");
        loadingView.show();

        // The dialog is left dismissed here for DownloadTask to use, and the full-screen size set
        // next applies whenever it is shown.
        loadingDialog.dismiss();
        loadingDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        // The Retrofit client is a static singleton, built at most once per process. The scalars
        // converter is added first, so String and primitive types go to it, while the Example body
        // falls through to MyJsonConverter with a lenient Gson.
        if (RetroClient.retrofit == null) {
            Gson gson = new GsonBuilder().setLenient().create();
            RetroClient.retrofit = new Retrofit.Builder().baseUrl(RetroClient.baseUrl()).addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(new MyJsonConverter(gson)).build();
        }
        this.apiService = RetroClient.retrofit.create(ApiService.class);

        loader = (AVLoadingIndicatorView) findViewById(R.id.avi);
        loader.show();

        // Temp and cache are deleted before the folder set is created again, so each launch starts
        // with them empty; the output folder is not deleted here.
        UtilsMAIN.deleteFolder(new File(UtilsMAIN.rootPath + "/" + UtilsMAIN.appFolder + "/" + UtilsMAIN.tempFolder));
        UtilsMAIN.deleteFolder(new File(UtilsMAIN.rootPath + "/" + UtilsMAIN.appFolder + "/" + UtilsMAIN.cacheFolder));
        UtilsMAIN.createFolder(UtilsMAIN.appFolder);
        UtilsMAIN.createFolder(UtilsMAIN.appFolder + "/" + UtilsMAIN.tempFolder);
        UtilsMAIN.createFolder(UtilsMAIN.appFolder + "/" + UtilsMAIN.cacheFolder);
        UtilsMAIN.createFolder(UtilsMAIN.appFolder + "/" + UtilsMAIN.outputFolder);
        showLoadingDialog();

        // The tutorial shows until its button stores TUTORIAL=true; getPreferences is private to
        // this activity, so other activities do not see this flag.
        if (!getPreferences(MODE_PRIVATE).getBoolean("TUTORIAL", false)) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.video_tutorial);
            ImageView image = (ImageView) dialog.findViewById(R.id.iv_image);
            ((LinearLayout) dialog.findViewById(R.id.ll_letsgo)).setOnClickListener(new View.OnClickListener() {

                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    // commit writes synchronously, so the read on the next line already sees true.
                    VideoListActivity.this.getPreferences(MODE_PRIVATE).edit().putBoolean("TUTORIAL", true).commit();
                    Log.d("DATAURL", "DATAURL1" + VideoListActivity.this.getPreferences(MODE_PRIVATE).getBoolean("TUTORIAL", false));
                    dialog.dismiss();
                }
            });
            image.startAnimation(AnimationUtils.loadAnimation(this, R.anim.wait));
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        // Ads are requested only when a network is available; without one, both interstitial
        // fields keep whatever an earlier instance left, possibly null, and showInterstitialAd
        // checks for that.
        if (isNetworkAvailable()) {
            loadFbInterstitial();
            // True only when an instance exists and has no ad yet, which is the case right after
            // loadFbInterstitial builds a fresh one.
            if (!(fbInterstitial == null || fbInterstitial.isAdLoaded())) {
                fbInterstitial.loadAd();
            }
            loadAdMobInterstitial();
            requestAdMobAd();
        }
        ((Button) findViewById(R.id.b_back_btn)).setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                VideoListActivity.this.onBackPressed();
            }
        });
        previewVideo = (VideoView) findViewById(R.id.vv_preview);

        // On completion the clip restarts, so the preview loops, and the captured player is then
        // muted through lowerVolume.
        previewVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override // android.media.MediaPlayer.OnCompletionListener
            public void onCompletion(MediaPlayer mediaPlayer) {

                VideoListActivity.this.mediaPlayer = mediaPlayer;
                previewVideo.start();
                lowerVolume();
            }
        });
        // Preparation marks the end of a load: the flag unlocks the start button, and the spinner
        // shown by loadVideo is hidden.
        previewVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override // android.media.MediaPlayer.OnPreparedListener
            public void onPrepared(MediaPlayer mediaPlayer) {

                VideoListActivity.this.mediaPlayer = mediaPlayer;

                videoPrepared = true;

                loader.setVisibility(View.GONE);
            }
        });

        screenNameText = (TextView) findViewById(R.id.txt_screen_name);
        coverFlow = (FeatureCoverFlow) findViewById(R.id.coverflow);
        startMakerLayout = (LinearLayout) findViewById(R.id.ll_start_maker);
        // Reset here as well, since the static flag may still be true from an earlier instance.
        videoPrepared = false;

        startMakerLayout.setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Checks the network first, then preparation; the download uses currentVideoIndex,
                // the post whose clip was loaded, rather than currentPosition.
                if (VideoListActivity.this.isNetworkAvailable()) {
                    if (VideoListActivity.videoPrepared) {
                        Log.d("VIDEOURL", "MAINURLDAWONLOAD" + VideoListActivity.this.currentVideoIndex);
                        new DownloadTask(VideoListActivity.this, VideoListActivity.this.videoPosts.get(VideoListActivity.this.currentVideoIndex).getVideoUrl(), VideoListActivity.this.loadingDialog);
                        return;
                    }
                    Toast.makeText(VideoListActivity.this, "Please Wait Video Is loading....", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(VideoListActivity.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
            }
        });
        this.coverFlowAdapter = new CoverFlowAdapter(this, this.thumbnails);
        this.coverFlow.setAdapter(this.coverFlowAdapter);
        this.coverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Toast.makeText(VideoListActivity.this, VideoListActivity.this.titles[i], Toast.LENGTH_SHORT).show();
            }
        });
        // A settled position, for example 3, shows titles[3] "Take The Ball", publishes
        // colorCodes[3] "d62d32" in UtilsMAIN.colorCode and fetches post 3 for the preview.
        this.coverFlow.setOnScrollPositionListener(new FeatureCoverFlow.OnScrollPositionListener() {

            @Override // it.moondroid.coverflow.components.ui.containers.FeatureCoverFlow.OnScrollPositionListener
            public void onScrolledToPosition(int position) {

                VideoListActivity.this.screenNameText.setText(VideoListActivity.this.titles[position]);
                currentPosition = position;

                UtilsMAIN.colorCode = colorCodes[position];
                Log.d("VIDEOURL", "COLORCODE" + colorCodes[position]);
                Log.d("VIDEOURL", "SCROLLPOSTTION" + currentPosition);
                loadVideo(currentPosition);
            }

            @Override // it.moondroid.coverflow.components.ui.containers.FeatureCoverFlow.OnScrollPositionListener
            public void onScrolling() {
                // While scrolling, the title is blanked and the shared color code is cleared, so
                // no old color lingers until a position settles.
                VideoListActivity.this.screenNameText.setText("");
                UtilsMAIN.colorCode = "";
            }
        });
    }

    // log(100) / log(100) is 1, so the gain is zero and the looping preview is muted.
    public void lowerVolume() {
        float gain = (float) (1.0d - (Math.log(100.0d) / Math.log(100.0d)));
        // Called only from the completion listener, by which point mediaPlayer has been captured.
        mediaPlayer.setVolume(gain, gain);

    }

    /**
     * Inflates the native ad card into the given layout, fills its text from the ad and registers
     * the views the ad tracks; the native listener calls it once the current ad loads.
     */
    public final void populateNativeAd(NativeAdLayout nativeAdLayout, NativeAd nativeAd) {
        // Unbinding first stops the ad from staying registered on an earlier view before it is
        // bound to the new card.
        nativeAd.unregisterView();
        // Inflated without attaching and then added explicitly, so the card gets the container's
        // layout params while the call returns the card itself.
        CardView adView = (CardView) LayoutInflater.from(this).inflate(R.layout.native_ad_unit, nativeAdLayout, false);
        nativeAdLayout.addView(adView);
        LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        // The container is cleared and the options view placed at index 0, so repeated population
        // never stacks two of them.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        CardView nativeAdCallToAction = (CardView) adView.findViewById(R.id.native_ad_call_to_action);
        TextView txtDemo = (TextView) adView.findViewById(R.id.txt_demo);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        txtDemo.setText(nativeAd.getAdCallToAction());
        // Only the title and the call-to-action react to taps; the media and icon views are passed
        // separately as the ad's media and icon.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Fetches the full post list on each call, not just one post, then previews the post at pos;
     * called on every settled scroll and on every resume.
     */
    public void loadVideo(final int pos) {
        try {
            loader.setVisibility(View.VISIBLE);
            // The callbacks arrive later, so the spinner shown here is hidden by onPrepared, by
            // onFailure or by a failed response.
            this.apiService.getVideos(WebViewActivity.apiKey, WebViewActivity.apiPassword).enqueue(new Callback<Example>() {

                @Override // retrofit2.Callback
                public void onFailure(Call<Example> call, Throwable t) {
                    loader.setVisibility(View.GONE);
                    Toast.makeText(VideoListActivity.this, "Try Again", Toast.LENGTH_LONG).show();
                }

                @Override // retrofit2.Callback
                public void onResponse(Call<Example> call, Response<Example> response) {
                    try {
                        // Any failure here, such as a null body or a pos beyond the list (pos 9
                        // with only five posts), ends in the catch, which hides the spinner and
                        // asks the user to retry; videoPosts may already be replaced by then.
                        videoPosts = response.body().getData().getPosts();
                        currentVideoIndex= pos;
                        Log.d("VIDEOURL", "MAINURLPLAY" + currentVideoIndex);
                        previewVideo.setVideoURI(Uri.parse(videoPosts.get(currentVideoIndex).getVideoUrl()));
                        previewVideo.start();
                        // Cleared after the new URI is set, so the start button waits for this
                        // clip's onPrepared instead of relying on the previous clip's flag.
                        videoPrepared = false;
                    } catch (Exception error) {
                        loader.setVisibility(View.GONE);
                        Toast.makeText(VideoListActivity.this, "Try Again", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Only builds the AdMob interstitial and its listener; the ad itself is fetched by
     * requestAdMobAd.
     */
    public void loadAdMobInterstitial() {
        try {
            adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
            adMobInterstitial.setAdUnitId(getResources().getString(R.string.GInterstitial1));
            adMobInterstitial.setAdListener(new AdListener() {

                @Override // com.google.android.gms.ads.AdListener
                public void onAdClosed() {
                    // After each close a new ad is requested, so the next showInterstitialAd call
                    // can find one loaded.
                    VideoListActivity.this.requestAdMobAd();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Builds a fresh Facebook interstitial on each call, replacing the static one; onCreate
     * triggers its first load.
     */
    public void loadFbInterstitial() {
        fbInterstitial = new InterstitialAd(this, getResources().getString(R.string.FBInterstitial1));
        fbInterstitial.setAdListener(new InterstitialAdListener() {

            @Override // com.facebook.ads.AdListener
            public void onError(Ad ad, AdError adError) {
                Log.e("ONEROOR", "LORDONERROR" + adError);
            }

            @Override // com.facebook.ads.AdListener
            public void onAdLoaded(Ad ad) {
                Log.e("ONEROOR", "onAdLoaded");
            }

            @Override // com.facebook.ads.AdListener
            public void onAdClicked(Ad ad) {
            }

            @Override // com.facebook.ads.AdListener
            public void onLoggingImpression(Ad ad) {
            }

            @Override // com.facebook.ads.InterstitialAdListener
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override // com.facebook.ads.InterstitialAdListener
            public void onInterstitialDismissed(Ad ad) {
                // Reloads after dismissal so a later pick of Facebook has an ad ready; an ad that
                // is still loaded is kept.
                if (VideoListActivity.fbInterstitial != null && !VideoListActivity.fbInterstitial.isAdLoaded()) {
                    VideoListActivity.fbInterstitial.loadAd();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs right after onCreate, so this is the first preview load; returning to the
        // screen refetches and restarts the current template's clip.
        loadVideo(currentPosition);
    }

    public boolean isNetworkAvailable() {
        // No active network gives null and so false; a network that is still connecting counts as
        // available.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }

    public void requestAdMobAd() {
        try {
            // Does nothing until loadAdMobInterstitial has built the ad; exceptions from the load
            // call are discarded.
            if (adMobInterstitial != null) {
                adMobInterstitial.loadAd(new AdRequest.Builder().build());
            }
        } catch (Exception e) {
        }
    }
}
