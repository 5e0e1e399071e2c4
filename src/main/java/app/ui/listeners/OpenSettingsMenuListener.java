/*
 * Menu-row click handler that dismisses overflowPopup and calls handleMenuAction with code 202 on
 * the stored dashboard.
 */
package app.ui.listeners;

import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

/**
 * Overflow menu row that opens the settings screen (menu action 202).
 */
public final class OpenSettingsMenuListener implements View.OnClickListener {
    /**
     * Dashboard read at each click; its popup and menu handler are reached through it.
     */
    public final MainDashBoardActivity activity;

    @Override
    public final void onClick(View view) {
        MainDashBoardActivity activity = this.activity;
        // Dismissing first keeps the menu from lingering, whatever option 202 then does.
        activity.overflowPopup.dismiss();
        activity.handleMenuAction(202);
    }

    public OpenSettingsMenuListener(MainDashBoardActivity activity) {
        this.activity = activity;
    }
}
