package app.ui.listeners;

import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

public final class MenuChoice55ClickListener implements View.OnClickListener {
    public final MainDashBoardActivity activity;

    @Override
    public final void onClick(View view) {
        MainDashBoardActivity activity = this.activity;
        // The menu closes before option 55 runs, so it never stays open behind the result.
        activity.overflowPopup.dismiss();
        activity.handleMenuAction(55);
    }

    public MenuChoice55ClickListener(MainDashBoardActivity activity) {
        this.activity = activity;
    }
}
