/*
 * On click, dismisses the dialog first, then starts the exit screen and turns off the transition
 * animation.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityExitScreen;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

/** Click listener that dismisses the dialog and opens the exit screen */
public final class ExitScreenClickListener implements View.OnClickListener {
    public final MainDashBoardActivity activity;
    public final Dialog dialog;
    public ExitScreenClickListener(MainDashBoardActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent in = new Intent(activity, ActivityExitScreen.class);
        // NEW_TASK together with CLEAR_TASK clears the task the exit screen starts in, so Back
        // from it does not return to the dashboard.
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(in);
        // overridePendingTransition(0, 0) right after startActivity disables the enter and exit
        // animations for this switch.
        activity.overridePendingTransition(0, 0);
    }
}
