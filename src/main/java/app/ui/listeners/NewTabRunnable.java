/*
 * Opens a blank tab by calling createNewTab with an empty string, then closes the dialog that
 * asked for it. It touches views and the tabs list, so it is meant for the UI thread, where
 * NewTabOnAdListener posts it.
 */
package app.ui.listeners;

import android.app.Dialog;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.NewTabAdClickListener;

public final class NewTabRunnable implements Runnable {
    public final NewTabAdClickListener host;
    public final Dialog dialog;

    public NewTabRunnable(NewTabAdClickListener hostActivity, Dialog dialog) {
        this.host = hostActivity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        NewTabAdClickListener host = this.host;
        Dialog dialog = this.dialog;
        // The dashboard is read through the host when the runnable runs, not when it is built.
        MainDashBoardActivity activity = host.activity;
        // The new tab is appended, so size() - 1 is its index and switching there selects it
        // before the dialog closes.
        activity.createNewTab("");
        activity.switchTab(activity.tabs.size() - 1);
        dialog.dismiss();
    }
}
