/*
 * Shows the privacy policy page from UtilsMAIN.privacyPolicyUrl full screen in a WebView with
 * JavaScript enabled, keeps http and https navigation inside the WebView and reports load errors
 * as a toast. It also holds the static API key and password that VideoListActivity.loadVideo
 * passes to getVideos.
 */
package torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.R;
import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Utilty.UtilsMAIN;

public class WebViewActivity extends AppCompatActivity {
    public WebView webView;

    public static String apiKey = "YOUR_API_KEY";
    public static String apiPassword = "YOUR_API_PASSWORD";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, and the fullscreen flag hides
        // the status bar while the page shows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_web_view);
        this.webView = findViewById(R.id.wvPrivacyPolicy);
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(WebViewActivity.this, description, Toast.LENGTH_SHORT).show();
            }

            // Non-web schemes are handed to other apps; with no app for one, the page stays.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load web links itself; a mailto: link, for
                // example, goes to an ACTION_VIEW intent instead, and the method returns true so
                // the WebView never tries to load it.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                try {
                    WebViewActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                }
                return true;
            }
        });
        this.webView.loadUrl(UtilsMAIN.privacyPolicyUrl);
    }
}
