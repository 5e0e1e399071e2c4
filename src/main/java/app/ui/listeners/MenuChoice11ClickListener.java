package app.ui.listeners;

import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

public final class MenuChoice11ClickListener implements View.OnClickListener {
    public final MainDashBoardActivity activity;

    @Override
    public final void onClick(View view) {
        MainDashBoardActivity activity = this.activity;
        // The menu is dismissed first, so it is gone whatever onMenuOption(11) does next.
        activity.overflowPopup.dismiss();
        activity.handleMenuAction(11);
    }

    public MenuChoice11ClickListener(MainDashBoardActivity activity) {
        this.activity = activity;
    }
}
