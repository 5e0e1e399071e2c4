/*
 * Videos tab of the status screen: calls selectTab(1) on the activity, which carries out the
 * switch. Images use 0 and saved uses 2.
 */
package app.ui.listeners.status;

import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.whatsappdata.StatusForWaWabActivity;

/**
 * Videos tab (tab2Layout) selects page 1.
 */
public final class VideosTabClickListener
        implements View.OnClickListener {

    public final StatusForWaWabActivity activity;

    public VideosTabClickListener(
            StatusForWaWabActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(1);
    }
}
