/*
 * Images tab of the status screen: calls selectTab(0) on the activity, which carries out the
 * switch. The sibling listeners pass 1 for videos and 2 for saved.
 */
package app.ui.listeners.status;

import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.whatsappdata.StatusForWaWabActivity;

/**
 * Images tab (tab1Layout) selects page 0.
 */
public final class ImagesTabClickListener
        implements View.OnClickListener {

    public final StatusForWaWabActivity activity;

    public ImagesTabClickListener(
            StatusForWaWabActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(0);
    }
}
