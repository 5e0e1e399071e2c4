package app.ui.listeners.status;

import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.whatsappdata.StatusForWaWabActivity;

/**
 * Option one selects tab 1, the only option whose name matches its index.
 */
public final class StatusOptionOneClickListener
        implements View.OnClickListener {

    public final StatusForWaWabActivity activity;

    public StatusOptionOneClickListener(
            StatusForWaWabActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(1);
    }
}
