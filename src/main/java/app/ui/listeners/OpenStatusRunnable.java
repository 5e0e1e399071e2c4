/*
 * Starts the status screen, StatusForWaWabActivity, from the main dashboard when run. The
 * dashboard activity it holds supplies the Intent's context and performs the launch, so it should
 * still be alive when this runs.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.whatsappdata.StatusForWaWabActivity;

/**
 * Runnable that opens the WhatsApp Status screen.
 */
public final class OpenStatusRunnable implements Runnable {

    public final MainDashBoardActivity activity;

    public OpenStatusRunnable(MainDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Activity a = activity;
        a.startActivity(new Intent(a, StatusForWaWabActivity.class));
    }
}
