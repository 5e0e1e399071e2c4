/*
 * Runnable that, when run on any thread, posts a LoadDashRunnable for the stored dashboard
 * activity to that activity's UI thread.
 */
package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

public final class DashboardStartTask implements Runnable {
    public final MainDashBoardActivity activity;

    @Override
    public final void run() {
        MainDashBoardActivity activity = this.activity;
        activity.runOnUiThread(new LoadDashRunnable(activity));
    }

    public DashboardStartTask(MainDashBoardActivity activity) {
        this.activity = activity;
    }
}
