/*
 * Starts MyCreationActivity from the HomeScreenActivity it was built with whenever the clicked
 * view is tapped, with no network check and no interstitial, unlike StartClickListener.
 */
package torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Activity;

import android.content.Intent;
import android.view.View;

public class GalleryClickListener implements View.OnClickListener {
    public final HomeScreenActivity activity;

    public GalleryClickListener(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent iStarter = new Intent(activity, MyCreationActivity.class);
        activity.startActivity(iStarter);
    }
}
