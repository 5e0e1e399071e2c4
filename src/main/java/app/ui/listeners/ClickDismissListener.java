package app.ui.listeners;

import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

/**
 * Closes the options dialog, then hands action 22 to the dashboard.
 */
public final class ClickDismissListener implements View.OnClickListener {
    public final MainDashBoardActivity activity;

    public ClickDismissListener(MainDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dismissal comes first, so the dialog is gone before the action runs.
        activity.overflowPopup.dismiss();
        activity.handleMenuAction(22);
    }
}
