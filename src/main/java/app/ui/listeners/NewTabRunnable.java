package app.ui.listeners;

import android.app.Dialog;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity$12;

public final class NewTabRunnable implements Runnable {
    public final MainDashBoardActivity$12 host;
    public final Dialog dialog;

    public NewTabRunnable(MainDashBoardActivity$12 hostActivity, Dialog dialog) {
        this.host = hostActivity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        MainDashBoardActivity$12 host = this.host;
        Dialog dialog = this.dialog;
        MainDashBoardActivity activity = host.activity;
        // The new tab is appended, so size() - 1 is its index and switching there selects it
        // before the dialog closes.
        activity.createNewTab("");
        activity.switchTab(activity.tabs.size() - 1);
        dialog.dismiss();
    }
}
