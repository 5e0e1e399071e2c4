/*
 * Saved tab of the status screen: calls selectTab(2), the last of the indexes 0 (images), 1
 * (videos) and 2 (saved) that the three tab listeners use.
 */
package app.ui.listeners.status;

import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.whatsappdata.StatusForWaWabActivity;

/**
 * Saved tab (tab3Layout) selects page 2.
 */
public final class SavedTabClickListener
        implements View.OnClickListener {

    public final StatusForWaWabActivity activity;

    public SavedTabClickListener(
            StatusForWaWabActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(2);
    }
}
