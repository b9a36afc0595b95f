/*
 * Plays the chosen video in a loop with a seek bar, shows the picked image, and on export turns
 * the numbered images plus that video into a new MP4 with FFmpeg. Export first opens a blocking
 * save dialog that also shows a native ad, then runs ProcessVideo after a short delay.
 * ProcessVideo builds the command and hands it to executeFFmpeg, whose callbacks close that
 * dialog. On success the output path goes into UtilsMAIN.outputVideoPath and ShareActivity opens;
 * on failure the temp file is removed and the screen goes back. Static UtilsMAIN fields carry the
 * video file, selected image, colour code and folder names between screens.
 */
package torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.wang.avi.AVLoadingIndicatorView;

import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.R;
import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Utilty.UtilsMAIN;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class EditorActivity extends AppCompatActivity {

    /**
     * Static, so later activities reuse the same FFmpeg instance that onCreate sets and that
     * executeFFmpeg runs commands on.
     */
    public static FFmpeg ffmpeg;
    /**
     * Set only from the prepared and completion callbacks, so it stays null until the video has
     * been prepared once.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Picks which command ProcessVideo builds: "start" gives the colour-keyed overlay and
     * "superzoom" the scaled overlay; the match ignores case.
     */
    public String mode = "start";
    /**
     * Read only by the superzoom command, as the size the overlay is scaled to.
     */
    public int width, height;
    /**
     * overlayPath is the second input of the superzoom command; outputPath is set in
     * doInBackground and later read by onSuccess.
     */
    public String overlayPath, outputPath;
    public static InterstitialAd facebookInterstitial;
    public static com.google.android.gms.ads.InterstitialAd googleInterstitial;
    /**
     * Holds the last draw of showRandomAd: 1 means the Facebook ad, 0 the Google one.
     */
    public static int adMode;
    public NativeAdLayout nativeAdLayout;
    public NativeAd nativeAd;
    public VideoView videoView;
    public ImageView selectImageView;
    public LinearLayout exportLayout;
    public SeekBar seekBar;
    public ImageView backButton;
    public Dialog saveDialog;
    /**
     * Input folder for the start command, which reads its images as numbered JPEG files from here.
     */
    public File imageFolder = new File(Environment.getExternalStorageDirectory().getPath() + "/Hmm_Video_Status_Maker/Images");
    public String commandString;

    /**
     * Clip length in HH:MM:SS form, passed twice to -t in the superzoom command: once for the
     * input and once for the output.
     */
    public String durations = "00:00:08";

    /**
     * nextInt(2) returns 0 or 1. If the chosen network's ad is not loaded, nothing is shown,
     * because there is no fallback to the other one.
     */
    public static void showRandomAd() {
        adMode = new Random().nextInt(2);
        if (adMode == 1) {
            if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                facebookInterstitial.show();
            }

        } else {
            // Any exception from the Google ad is caught and dropped, so a failed show does not
            // stop the caller.
            try {

                if (googleInterstitial != null && googleInterstitial.isLoaded()) {
                    googleInterstitial.show();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(new CalligraphyContextWrapper(newBase));
    }

    /**
     * Must run before startProcessing, because both executeFFmpeg callbacks dismiss saveDialog.
     * The dialog cannot be cancelled, so it stays until one of those callbacks closes it or
     * ll_letsgo is tapped.
     */
    public void showSaveDialog() {
        this.saveDialog = new Dialog(this);
        this.saveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.saveDialog.setCancelable(false);
        this.saveDialog.setContentView(R.layout.save_video_loder);

        ((LinearLayout) this.saveDialog.findViewById(R.id.ll_letsgo)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Clears the work and temp folders before leaving, so a run that is dropped leaves
                // no partial files behind.
                deleteWorkFolders();
                onBackPressed();
            }
        });
        // A new NativeAd is built for each dialog and shown inside that dialog's own container.
        nativeAdLayout = this.saveDialog.findViewById(R.id.native_ad_container);
        nativeAd = new NativeAd(this, getResources().getString(R.string.FB_Native));
        // A local copy is used so the listener inflates into the container of this dialog.
        NativeAdLayout adLay = nativeAdLayout;
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("Tag FB", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("Tag FB", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d("Tag FB", "Native ad is loaded and ready to be displayed!");
                // Only show the ad this listener was registered for
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateNativeAd(adLay, nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d("Tag FB", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("Tag FB", "Native ad impression logged!");
            }
        });
        // Loading is asynchronous; the ad view appears later through onAdLoaded, after the dialog
        // is already up.
        nativeAd.loadAd();

        // A transparent window background lets only the loader layout show.
        this.saveDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((AVLoadingIndicatorView) this.saveDialog.findViewById(R.id.avi)).show();
        this.saveDialog.show();
        // The size is set after show(), so the dialog window stretches to the full screen.
        this.saveDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The steps run in this order: load FFmpeg, request ads, wire the views, then start
        // playback.
        setContentView(R.layout.activity_main);
        Context applicationContext = getApplicationContext();
        // One FFmpeg instance is kept by the library and reused by later activities; it is built
        // from the application context so it does not hold this activity.
        ffmpeg = FFmpeg.getInstance(applicationContext);
        try {
            // Loading happens through callbacks; a failure is only logged, and onCreate goes on
            // either way.
            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onFailure() {
                    Log.e("Fail to Load Libarary", "sdsf");
                }

                @Override
                public void onSuccess() {
                }
            });
        } catch (FFmpegNotSupportedException e) {
            Log.e("Fail to Load Libarary", "" + e);
        }
        // Ads are only requested when a network is connected or connecting. Otherwise the static
        // interstitials keep their earlier values.
        if (isNetworkAvailable()) {
            loadFacebookInterstitial();
            // loadFacebookInterstitial has just made a fresh ad that is not loaded yet, so this
            // check passes and the load starts here.
            if (facebookInterstitial != null && !facebookInterstitial.isAdLoaded()) {
                facebookInterstitial.loadAd();
            }
            // loadGoogleAdRequest needs the object that loadGoogleInterstitial creates, so these
            // two calls must stay in this order.
            loadGoogleInterstitial();
            loadGoogleAdRequest();
        }
        ImageView playView = findViewById(R.id.img_play);

        backButton = findViewById(R.id.b_back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Goes back and then also finishes this activity, so it is not left on the back
                // stack.
                onBackPressed();
                finish();
            }
        });
        videoView = findViewById(R.id.videoView3);
        seekBar = findViewById(R.id.seektrack);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Only user drags seek the video; the progress updates posted by progressRunnable
            // arrive with fromUser false and cause no seek loop.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    videoView.seekTo(progress);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Any exception while starting playback is dropped. The activity then stays open with an
        // empty player.
        try {
            videoView.setVideoURI(Uri.fromFile(UtilsMAIN.videoFile));
            videoView.start();
            // VideoView has no real duration before it is prepared, so onPrepared sets the maximum
            // again once the length is known.
            seekBar.setMax(videoView.getDuration());
            // Starts the progress polling one second from now.
            seekBar.postDelayed(progressRunnable, 1000);
        } catch (Exception e) {
        }
        // Replays the video when it ends, which makes it loop. From the second pass on it is
        // muted. Polling is posted again because progressRunnable stops posting once playback has
        // ended.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mediaPlayer = mp;
                videoView.start();
                muteVolume();
                seekBar.setMax(videoView.getDuration());
                seekBar.postDelayed(progressRunnable, 1000);

            }
        });
        // Stores the player so muteVolume can reach it. The first pass is not muted here; it keeps
        // its sound until onCompletion or export calls muteVolume.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;

                seekBar.setMax(videoView.getDuration());
                seekBar.postDelayed(progressRunnable, 1000);
            }
        });

        selectImageView = (ImageView) findViewById(R.id.iv_select);
        // Memory and disk caching are both skipped, so a new image picked at the same path shows
        // up fresh. The placeholder shows while nothing is loaded.
        Glide.with(this).load(UtilsMAIN.selectedImage).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.mv_edit_add_img).centerCrop().into(selectImageView);
        selectImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(EditorActivity.this, ImagePickerActivity.class);
                startActivity(intent);
            }
        });
        this.exportLayout = findViewById(R.id.ll_Export);
        this.exportLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The flag is cleared before export starts, so another export needs a new image to
                // be selected. The dialog is shown before processing because the FFmpeg callbacks
                // dismiss it.
                if (UtilsMAIN.imageSelected) {
                    UtilsMAIN.imageSelected = false;
                    showSaveDialog();
                    startProcessing();
                    muteVolume();
                } else {
                    Toast.makeText(EditorActivity.this, "Please Select Image..", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * mediaPlayer is only set in onPrepared or onCompletion; before the video has been prepared
     * once there is nothing to mute.
     */
    public void muteVolume() {
        // Worked numbers: log(100 - 0) / log(100) = 1, so the volume is 1 - 1 = 0 on both
        // channels.
        int maxVolume = 100;
        int currentVolume = 0;
        // Logarithmic volume scale; with these values the result is 0, so playback is muted
        final float log = (float) (1 - Math.log(maxVolume - currentVolume) / Math.log(maxVolume));
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(log, log);
        }
    }

    /**
     * Copies the playback position to the seek bar once a second while the video plays. It stops
     * posting when playback pauses or ends, and the prepare and completion callbacks start it
     * again.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (seekBar != null) {
                seekBar.setProgress(videoView.getCurrentPosition());
            }
            if (videoView.isPlaying()) {
                seekBar.postDelayed(progressRunnable, 1000);
            }
        }
    };

    /**
     * The result comes through executeFFmpeg's callbacks, not onPostExecute, which only receives
     * the null that doInBackground returns.
     */
    public class ProcessVideo extends AsyncTask<Integer, Integer, List<String>> {

        public void onPreExecute() {
        }

        @SuppressLint({"SdCardPath", "NewApi"})
        public List<String> doInBackground(Integer... strings) {

            // Creates the app folder under external storage; mkdirs simply returns false if the
            // folder already exists.
            new File(Environment.getExternalStorageDirectory() + File.separator + UtilsMAIN.appFolder).mkdirs();

            // The millisecond timestamp in the file name keeps successive exports from overwriting
            // each other.
            outputPath = Environment.getExternalStorageDirectory().getPath() + "/" + UtilsMAIN.appFolder + "/" + UtilsMAIN.videoFolder + "/" + System.currentTimeMillis() + ".mp4";
            Log.e("file_img", "" + imageFolder);

            // FFmpeg arguments are joined with '&' and split before running
            if (mode.equalsIgnoreCase("start")) {
                // Images are read as numbered files (%d.jpg) at 10 frames per second. The second
                // input is keyed on UtilsMAIN.colorCode with similarity and blend of 0.5 each, and
                // laid over the images. -map 1:a takes the audio from the video, so FFmpeg stops
                // with an error if that video has no audio stream.
                commandString = "-y&-framerate&10&-i&" + imageFolder + "/%d.jpg&-i&" + UtilsMAIN.videoFile + "&-filter_complex&[1:v]colorkey=" + UtilsMAIN.colorCode + ":0.5:0.5[colorOverlay];[0:v][colorOverlay]overlay[output]&-map&[output]&-map&1:a&-c:v&libx264&-crf&25&-preset&superfast&" + outputPath;

            } else if (mode.equalsIgnoreCase("superzoom")) {
                // Trims both inputs to durations, scales the second input to width by height, lays
                // it over the first and writes 30 fps H.264 with AAC audio.
                commandString = "-y&-ss&00:00:00&-t&" + durations + "&-i&" + imageFolder + "&-i&" + overlayPath + "&-filter_complex&[1]scale=" + width + ":" + height + ":-1[b];[0:v][b]overlay&-vcodec&libx264&-acodec&aac&-r&30&-t&" + durations + "&-strict&experimental&-preset&ultrafast&" + outputPath;
            }

            // Splitting on '&' means no path or colour code placed in the command may contain '&',
            // or it would break into extra arguments.
            executeFFmpeg(commandString.split("&"));

            return null;
        }

        public void onPostExecute(List<String> list) {

        }
    }

    /**
     * Drops any earlier view registration, inflates the ad card into the dialog container and
     * fills it from the ad metadata. The AdChoices container is emptied before its options view is
     * added, so it holds only one.
     */
    public final void inflateNativeAd(NativeAdLayout nativeAdLayout, NativeAd nativeAd) {
        // Unregister last ad
        nativeAd.unregisterView();

        // Inflate the ad view and add the AdChoices icon
        LayoutInflater inflater = LayoutInflater.from(this);
        CardView adView = (CardView) inflater.inflate(R.layout.native_ad_unit, nativeAdLayout, false);
        nativeAdLayout.addView(adView);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        CardView nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        TextView txt_demo = adView.findViewById(R.id.txt_demo);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the call-to-action space in the layout when the ad has
        // no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // The call-to-action text is shown in txt_demo, inside the card that acts as the button.
        txt_demo.setText(nativeAd.getAdCallToAction());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action card are made clickable. The media and icon views
        // are bound through registerViewForInteraction.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Runs the split command on the shared FFmpeg instance and acts only in onFailure and
     * onSuccess; progress lines are just logged.
     */
    public final void executeFFmpeg(String[] commandStringArray) {
        try {
            ffmpeg.execute(commandStringArray, new ExecuteBinaryResponseHandler() {

                public void onProgress(String s) {
                    Log.d("IMAGEVIDEOPROSSES", "URL" + s);
                }

                // Command failed: remove the temporary file and go back
                public void onFailure(String s) {
                    // Mutes the preview, since the activity keeps playing after a failed export.
                    muteVolume();
                    File file = new File(UtilsMAIN.tempFilePath);
                    if (file.exists()) {
                        file.delete();
                    }
                    // The media scan is broadcast even if the file did not exist, so the gallery
                    // drops any entry for that path.
                    sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
                    saveDialog.dismiss();
                    onBackPressed();
                    Toast.makeText(EditorActivity.this, "Your Image size Height & weight Not Proper Please Try again.", Toast.LENGTH_LONG).show();
                    Log.d("IMAGEVIDEOPROSSES", "URLonFailure" + s);
                }

                public void onFinish() {
                }

                public void onStart() {
                }

                // Command succeeded: open the share screen with the new video
                public void onSuccess(String s) {
                    saveDialog.dismiss();
                    // ShareActivity reads the new video from this static field.
                    UtilsMAIN.outputVideoPath = outputPath;
                    Intent intent = new Intent(EditorActivity.this, ShareActivity.class);
                    // The new screen is started with the clear-top and clear-task flags, so the
                    // editor does not stay behind it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    // Shows an interstitial over the share screen before this activity finishes.
                    showRandomAd();
                    finish();
                }
            });
        }catch (FFmpegCommandAlreadyRunningException f){
            // Nothing runs and no callback comes, so the save dialog is closed here.
            saveDialog.dismiss();
        }


    }

    /**
     * Deletes the work and temp folders under rootPath/appFolder. It then calls resetFolder on the
     * app folder and on its work, temp and video subfolders, parent first.
     */
    public final void deleteWorkFolders() {
        File file = new File(UtilsMAIN.rootPath + "/" + UtilsMAIN.appFolder + "/" + UtilsMAIN.workFolder);
        File file2 = new File(UtilsMAIN.rootPath + "/" + UtilsMAIN.appFolder + "/" + UtilsMAIN.tempFolder);
        UtilsMAIN.deleteFolder(file);
        UtilsMAIN.deleteFolder(file2);
        UtilsMAIN.resetFolder(UtilsMAIN.appFolder);
        UtilsMAIN.resetFolder(UtilsMAIN.appFolder + "/" + UtilsMAIN.workFolder);
        UtilsMAIN.resetFolder(UtilsMAIN.appFolder + "/" + UtilsMAIN.tempFolder);
        UtilsMAIN.resetFolder(UtilsMAIN.appFolder + "/" + UtilsMAIN.videoFolder);
    }

    public void startProcessing() {
        // The Handler is built on the main thread here, so the task is started from that thread
        // 200 ms later. This gives the dialog that was just shown time to draw before processing
        // begins.
        new Handler() {
            public void handleMessage(Message message) {
                // The empty array is fine because doInBackground ignores its parameters.
                new ProcessVideo().execute(new Integer[0]);
            }
        }.sendMessageDelayed(new Message(), 200);
        Log.d("tok", "add mview");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads and restarts the video each time the activity returns, for example from the
        // image picker. On first launch this runs right after onCreate, so the video URI is set
        // twice.
        videoView.setVideoURI(Uri.fromFile(UtilsMAIN.videoFile));
        videoView.start();
    }

    /**
     * Only creates and configures the ad; loadGoogleAdRequest makes the request. Any exception
     * here is dropped, which can leave googleInterstitial null.
     */
    public void loadGoogleInterstitial() {
        try {
            googleInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
            googleInterstitial.setAdUnitId(getResources().getString(R.string.GInterstitial2));
            googleInterstitial.setAdListener(new AdListener() {
                public void onAdClosed() {
                    // Requests a new ad after each close, so a later showRandomAd has one ready.
                    loadGoogleAdRequest();
                }

                public void onAdOpened() {
                }

                public void onAdFailedToLoad(int i) {
                }

                public void onAdLeftApplication() {
                }

                public void onAdClicked() {
                }

                public void onAdImpression() {
                }

                public void onAdLoaded() {

                }
            });

        } catch (Exception e) {
        }
    }

    public void loadFacebookInterstitial() {
        // Creates the ad without loading it; onCreate and the dismiss callback start the loads.
        facebookInterstitial = new InterstitialAd(this, getResources().getString(R.string.FBInterstitial2));
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Loads a new ad after each dismissal, so the next random pick of this network can
                // show it.
                if (facebookInterstitial != null && !facebookInterstitial.isAdLoaded()) {
                    facebookInterstitial.loadAd();
                }

            }

            @Override
            public void onError(Ad ad, AdError adError) {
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

    /**
     * Returns true when there is an active network that is connected or connecting; with no active
     * network it returns false.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }

    public void loadGoogleAdRequest() {
        try {
            // The null check covers the case where loadGoogleInterstitial failed and left no ad
            // object; exceptions from loadAd are dropped.
            if (googleInterstitial != null) {
                googleInterstitial.loadAd(new AdRequest.Builder().build());
            }
        } catch (Exception e) {
        }
    }
}
