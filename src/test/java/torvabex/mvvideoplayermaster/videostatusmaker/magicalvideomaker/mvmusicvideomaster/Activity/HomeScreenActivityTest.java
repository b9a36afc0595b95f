/*
 * Robolectric tests of the home screen. The first test checks the banner pager's three pages, the
 * native banner's card, the three app folders, and that both interstitials are loaded again after
 * each start. The others check that start only toasts when offline, and that the gallery and
 * privacy buttons open their screens. The privacy WebView's link handling is followed through:
 * page links, mail links, no matching app, and a load error.
 */
package torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.webkit.WebViewClient;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAdLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.R;
import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.TestSupport;
import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Utilty.UtilsMAIN;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenActivityTest {
    @Before
    public void setUp() {
        TestSupport.device();
    }

    @Test
    public void homeShowsBannersPreparesFoldersAndRunsItsAds() {
        HomeScreenActivity activity = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        // The banner pager holds three pages.
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
        NativeAdLayout banner = activity.findViewById(R.id.native_banner_ad_container);
        // The native banner container's first child is a CardView.
        assertTrue(banner.getChildAt(0) instanceof CardView);
        for (String folder : new String[]{"Images", "MyVideos", "Temp"}) {
            assertTrue(folder, new File(TestSupport.APP, folder).isDirectory());
        }

        // Whichever network shows its interstitial, the closed ad is requested again.
        for (int i = 0; i < 8; i++) {
            activity.findViewById(R.id.ll_start).performClick();
            assertEquals(VideoListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.fbInterstitialAd.isAdLoaded());
            assertTrue(activity.googleInterstitialAd.isLoaded());
        }
    }

    @Test
    public void startOfflineOnlyToasts() {
        HomeScreenActivity activity = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        // A null active network stands for being offline.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.ll_start).performClick();
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        // Null means no activity was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void galleryAndPrivacyPolicyOpenTheirScreens() {
        HomeScreenActivity activity = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        activity.findViewById(R.id.ll_Gallery).performClick();
        assertEquals(MyCreationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.ll_privacy).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, privacy).setup().get();
        assertEquals(UtilsMAIN.privacyPolicyUrl, shadowOf(web.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(web.webView).getWebViewClient();
        // false lets the WebView load an http link itself, and no intent is sent.
        assertFalse(client.shouldOverrideUrlLoading(web.webView, "https://www.example.com/terms"));
        assertNull(shadowOf(web).getNextStartedActivity());
        // A mailto link is handled by sending an ACTION_VIEW intent with the link as its data.
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "mailto:support@example.com"));
        Intent mail = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals(Uri.parse("mailto:support@example.com"), mail.getData());
        // With no app for the link, the page stays.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "mailto:support@example.com"));
        assertNull(shadowOf(web).getNextStartedActivity());
        // -2 is WebViewClient.ERROR_HOST_LOOKUP; the error's description is what gets toasted.
        client.onReceivedError(web.webView, -2, "net::ERR_NAME_NOT_RESOLVED", UtilsMAIN.privacyPolicyUrl);
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
    }
}
