package app.ui.listeners.status;

import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.whatsappdata.StatusForWaWabActivity;

/**
 * Option two selects tab 0, the reverse of option zero's tab 2.
 */
public final class StatusOptionTwoClickListener
        implements View.OnClickListener {

    public final StatusForWaWabActivity activity;

    public StatusOptionTwoClickListener(
            StatusForWaWabActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(0);
    }
}
