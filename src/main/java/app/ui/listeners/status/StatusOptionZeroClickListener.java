package app.ui.listeners.status;

import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.whatsappdata.StatusForWaWabActivity;

/**
 * Option zero selects tab 2, so option names run in reverse of tab indices.
 */
public final class StatusOptionZeroClickListener
        implements View.OnClickListener {

    public final StatusForWaWabActivity activity;

    public StatusOptionZeroClickListener(
            StatusForWaWabActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(2);
    }
}
