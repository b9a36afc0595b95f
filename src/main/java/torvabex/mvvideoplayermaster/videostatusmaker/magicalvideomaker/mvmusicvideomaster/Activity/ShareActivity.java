/*
 * Plays the file at UtilsMAIN.outputVideoPath as soon as the screen opens and offers two actions.
 * Back finishes the screen. Share hands the same file URI to a SEND chooser along with a
 * promotional text. The path is read only once, in onCreate, so it must be set before this
 * activity starts; a null path makes new File throw.
 */
package torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.R;
import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Utilty.UtilsMAIN;

import java.io.File;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The share screen that the editor opens: plays the new video (UtilsMAIN.outputVideoPath) and
 * shares it through a SEND chooser, as MyCreationActivity's player dialog does.
 */
public class ShareActivity extends AppCompatActivity {
    /**
     * EditorActivityTest reads this field to check which URI is playing.
     */
    public VideoView videoView;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the context so that Calligraphy applies its fonts to the views this activity
        // inflates.
        super.attachBaseContext(new CalligraphyContextWrapper(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_player);
        final Uri videoUri = Uri.fromFile(new File(UtilsMAIN.outputVideoPath));
        videoView = findViewById(R.id.videoView3);
        videoView.setVideoURI(videoUri);
        videoView.start();
        // The player layout's delete control is hidden, because this screen offers no delete.
        findViewById(R.id.ll_Delete).setVisibility(View.GONE);
        findViewById(R.id.b_back_Cancle).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ll_Share).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // If the reflective call fails, the exception is dropped and sharing still goes
                // on.
                try {
                    // allow sharing file:// URIs
                    StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
                } catch (Exception e) {
                }
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("video/*");
                intent.putExtra("android.intent.extra.STREAM", videoUri);
                // The text ends with a store link built from this app's package name.
                intent.putExtra("android.intent.extra.TEXT", "I love using " + UtilsMAIN.appName + ", it's simple and incredible. Share it with your friends and colleagues. You should try it here :-\n https://play.google.com/store/apps/details?id=" + getPackageName());
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The chooser wraps the SEND intent; the test reads it back from EXTRA_INTENT.
                startActivity(Intent.createChooser(intent, "Share Video"));
            }
        });
    }
}
