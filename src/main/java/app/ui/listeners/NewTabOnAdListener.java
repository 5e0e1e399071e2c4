/*
 * Continues the new-tab flow after an ad. Any status posts NewTabRunnable, with the stored host
 * and dialog, to the UI thread of the host's dashboard activity.
 */
package app.ui.listeners;

import android.app.Dialog;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.NewTabAdClickListener;

/**
 * Once the ad reports any status, NewTabRunnable opens a fresh tab and closes the dialog on the
 * UI thread.
 */
public final class NewTabOnAdListener implements AdsListnerInterface {
    public final NewTabAdClickListener host;
    public final Dialog dialog;

    public NewTabOnAdListener(NewTabAdClickListener hostActivity, Dialog dialog) {
        this.host = hostActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onAdstatus(int i) {
        // The status i is not read. The activity is reached through host.activity when the call
        // happens.
        this.host.activity.runOnUiThread(new NewTabRunnable(this.host, this.dialog));
    }
}
