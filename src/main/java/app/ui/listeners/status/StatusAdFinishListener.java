/*
 * Ad callback for the status screen that closes the activity once the ad flow reports back,
 * whatever status value arrives. finish is routed through runOnUiThread because the code does not
 * assume which thread the callback arrives on.
 */
package app.ui.listeners.status;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.whatsappdata.StatusForWaWabActivity;

public final class StatusAdFinishListener
        implements AdsListnerInterface {

    public final StatusForWaWabActivity activity;

    public StatusAdFinishListener(
            StatusForWaWabActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public void onAdstatus(final int status) {
        activity.runOnUiThread(activity::finish);
    }
}
