package app.ui.listeners;

import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

public final class MenuChoice202ClickListener implements View.OnClickListener {
    public final MainDashBoardActivity activity;

    @Override
    public final void onClick(View view) {
        MainDashBoardActivity activity = this.activity;
        // Dismissing first keeps the menu from lingering, whatever option 202 then does.
        activity.overflowPopup.dismiss();
        activity.handleMenuAction(202);
    }

    public MenuChoice202ClickListener(MainDashBoardActivity activity) {
        this.activity = activity;
    }
}
