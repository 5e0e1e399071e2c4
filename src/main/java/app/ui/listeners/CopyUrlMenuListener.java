/*
 * Click handler that closes the dashboard's overflowPopup and hands code 707 to handleMenuAction.
 * The other menu-row listeners in this package follow the same two steps with different codes.
 */
package app.ui.listeners;

import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

/**
 * Dismisses the activity's menu dialog and runs menu action 707 (copy the URL).
 */
public final class CopyUrlMenuListener implements View.OnClickListener {

    /** The parent Activity — owns the dialog and handles the action. */
    public final MainDashBoardActivity activity;

    /**
     * Only keeps the activity. The menu dialog and action 707 are read from it at click time.
     */
    public CopyUrlMenuListener(MainDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The dialog is closed before the action runs.
        activity.overflowPopup.dismiss();
        // The code is the only thing that sets this row apart from the other menu listeners.
        activity.handleMenuAction(707);
    }
}
