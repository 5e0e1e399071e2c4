/*
 * Click handler for an overflow-menu row. It closes overflowPopup and passes code 44 to the
 * dashboard's handleMenuAction.
 */
package app.ui.listeners;

import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

/**
 * Overflow menu row that opens the search history screen (menu action 44).
 */
public final class OpenHistoryMenuListener implements View.OnClickListener {
    /**
     * Dashboard whose popup and handleMenuAction are read at each click, not cached.
     */
    public final MainDashBoardActivity activity;

    @Override
    public final void onClick(View view) {
        MainDashBoardActivity activity = this.activity;
        // The options dialog is closed first, then code 44 goes to handleMenuAction.
        activity.overflowPopup.dismiss();
        activity.handleMenuAction(44);
    }

    public OpenHistoryMenuListener(MainDashBoardActivity mainDashBoardActivity) {
        this.activity = mainDashBoardActivity;
    }
}
