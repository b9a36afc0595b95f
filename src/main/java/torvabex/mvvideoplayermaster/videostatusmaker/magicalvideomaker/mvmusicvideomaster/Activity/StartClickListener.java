/*
 * Opens VideoListActivity from the home screen only while a network is connected or connecting,
 * then asks the activity to show an interstitial; offline it shows a toast instead.
 */
package torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

public class StartClickListener implements View.OnClickListener {

    public final HomeScreenActivity activity;

    public StartClickListener(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isNetworkConnected()) {
            Intent iStarter = new Intent(activity, VideoListActivity.class);
            activity.startActivity(iStarter);
            // Called after startActivity. If the randomly picked network has no loaded ad, nothing
            // is shown and only the video list opens.
            activity.showInterstitialAd();
        } else {

            Toast.makeText(activity, "No Internet Connection..", Toast.LENGTH_SHORT).show();
        }
    }
}
