package app.ui.listeners;

import android.app.Dialog;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity$12;

/**
 * Once the ad reports any status, NewTabRunnable opens a fresh tab and closes the dialog on the
 * UI thread.
 */
public final class NewTabOnAdListener implements AdsListnerInterface {
    public final MainDashBoardActivity$12 host;
    public final Dialog dialog;

    public NewTabOnAdListener(MainDashBoardActivity$12 hostActivity, Dialog dialog) {
        this.host = hostActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onAdstatus(int i) {
        this.host.activity.runOnUiThread(new NewTabRunnable(this.host, this.dialog));
    }
}
