package app.ui.listeners;

import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

public final class DashboardDismissListener implements View.OnClickListener {
    public final MainDashBoardActivity activity;

    @Override
    public final void onClick(View view) {
        MainDashBoardActivity activity = this.activity;
        // The options dialog is closed first, then code 44 goes to handleAction.
        activity.overflowPopup.dismiss();
        activity.handleMenuAction(44);
    }

    public DashboardDismissListener(MainDashBoardActivity mainDashBoardActivity) {
        this.activity = mainDashBoardActivity;
    }
}
