/*
 * Defers adding one history entry: it captures the URL, title and thumbnail when built and passes
 * them to the activity storage's VerifyAndAddHistory when run.
 */
package app.ui.listeners;

import android.graphics.Bitmap;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

public final class SaveHistoryRunnable implements Runnable {
    public final MainDashBoardActivity activity;
    public final String url;
    public final String title;
    /**
     * Held by reference, so the bitmap must still be usable when the runnable executes.
     */
    public final Bitmap thumbnail;

    public SaveHistoryRunnable(MainDashBoardActivity activity, String url, String title, Bitmap thumbnail) {
        this.activity = activity;
        this.url = url;
        this.title = title;
        this.thumbnail = thumbnail;
    }

    @Override
    public void run() {
        // storage is read when the runnable runs, not when it is built.
        activity.storage.VerifyAndAddHistory(url, title, thumbnail);
    }
}
