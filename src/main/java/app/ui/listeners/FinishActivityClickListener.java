/*
 * Click handler that finishes the stored video player activity, whichever view was clicked; the
 * clicked view itself is ignored.
 */
package app.ui.listeners;

import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityVideoPlayForDownloadvid;

public final class FinishActivityClickListener implements View.OnClickListener {
    public final ActivityVideoPlayForDownloadvid activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public FinishActivityClickListener(ActivityVideoPlayForDownloadvid activity) {
        this.activity = activity;
    }
}
