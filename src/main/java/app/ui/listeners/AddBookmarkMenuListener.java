/*
 * Click handler for one overflow-menu row. It closes the dashboard's overflowPopup and passes code
 * 11 to handleMenuAction, which decides what the code does.
 */
package app.ui.listeners;

import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

/**
 * Overflow menu row that bookmarks the current page (menu action 11).
 */
public final class AddBookmarkMenuListener implements View.OnClickListener {
    /**
     * Dashboard that owns overflowPopup and handleMenuAction. Both are read at each click, not at
     * construction.
     */
    public final MainDashBoardActivity activity;

    @Override
    public final void onClick(View view) {
        MainDashBoardActivity activity = this.activity;
        // The menu is dismissed first, so it is gone whatever handleMenuAction(11) does next.
        activity.overflowPopup.dismiss();
        activity.handleMenuAction(11);
    }

    public AddBookmarkMenuListener(MainDashBoardActivity activity) {
        this.activity = activity;
    }
}
