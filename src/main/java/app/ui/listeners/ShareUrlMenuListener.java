/*
 * One entry of the dashboard's overflow popup. The listener holds nothing but the activity, and it
 * leaves all meaning of the entry to the activity's handleMenuAction.
 */
package app.ui.listeners;

import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

/**
 * Dismisses the activity's menu dialog and runs menu action 77 (share the URL).
 */
public final class ShareUrlMenuListener implements View.OnClickListener {

    /** The parent Activity — owns the dialog and handles the action. */
    public final MainDashBoardActivity activity;

    /**
     * Only keeps the activity. The menu dialog and action 77 are read from it at click time.
     */
    public ShareUrlMenuListener(MainDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The dialog is closed before the action runs.
        activity.overflowPopup.dismiss();
        // The code 77 is read only by handleMenuAction; this listener changes no other state.
        activity.handleMenuAction(77);
    }
}
