/*
 * Menu-row click handler. It closes overflowPopup on the stored dashboard and passes code 22 to
 * handleMenuAction.
 */
package app.ui.listeners;

import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

/**
 * Closes the options dialog, then hands action 22 (open bookmarks) to the dashboard.
 */
public final class OpenBookmarksMenuListener implements View.OnClickListener {
    /**
     * Read at each click. A null overflowPopup at that point makes dismiss throw
     * NullPointerException.
     */
    public final MainDashBoardActivity activity;

    public OpenBookmarksMenuListener(MainDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dismissal comes first, so the dialog is gone before the action runs.
        activity.overflowPopup.dismiss();
        activity.handleMenuAction(22);
    }
}
