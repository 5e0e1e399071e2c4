/*
 * Handles a tap on an overflow-menu row by dismissing overflowPopup and calling handleMenuAction
 * with code 55 on the stored dashboard.
 */
package app.ui.listeners;

import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

/**
 * Overflow menu row that switches the current tab between desktop and mobile mode (menu action 55).
 */
public final class DesktopModeMenuListener implements View.OnClickListener {
    /**
     * Kept for the listener's lifetime, so the dashboard stays referenced as long as the row's
     * view holds this listener.
     */
    public final MainDashBoardActivity activity;

    @Override
    public final void onClick(View view) {
        MainDashBoardActivity activity = this.activity;
        // The menu closes before option 55 runs, so it never stays open behind the result.
        activity.overflowPopup.dismiss();
        activity.handleMenuAction(55);
    }

    public DesktopModeMenuListener(MainDashBoardActivity activity) {
        this.activity = activity;
    }
}
