/*
 * Click handler for the player that flips the screen between portrait and landscape, based on the
 * orientation in the current configuration.
 */
package app.ui.listeners;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityVideoPlayForDownloadvid;

public final class OrientationToggleListener implements View.OnClickListener {
    public final ActivityVideoPlayForDownloadvid activity;

    @Override
    public final void onClick(View view) {
        ActivityVideoPlayForDownloadvid activity = this.activity;
        int orientation = activity.getResources().getConfiguration().orientation;
        // Set before the orientation request, which can recreate the activity; a static field
        // keeps its value into the new instance.
        ActivityVideoPlayForDownloadvid.playbackRestored = true;
        // Portrait goes to sensor landscape, and any other orientation goes to sensor portrait, so
        // the device can use either side of the requested orientation.
        activity.setRequestedOrientation(orientation == Configuration.ORIENTATION_PORTRAIT
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    public OrientationToggleListener(ActivityVideoPlayForDownloadvid activity) {
        this.activity = activity;
    }
}
