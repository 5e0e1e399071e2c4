package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.free.video.downloader.save.video.hd.videodownload.AllVDClass;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

/**
 * Observes work updates. When {@link AllVDClass#adsPaused} is set, the flag is
 * cleared and {@link MainDashBoardActivity#updateAdBlocker()} is started on a
 * new background thread.
 */
public final class WorkCompletionObserver implements Observer {

    /** The hosting Activity. */
    public final MainDashBoardActivity activity;

    /**
     * Keeps only the activity. The observed value itself is never inspected.
     */
    public WorkCompletionObserver(MainDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object workInfo) {
        // Check-and-clear: clearing the flag before starting the thread means one set flag starts
        // at most one background run. updateAdBlocker runs off the main thread.
        if (AllVDClass.adsPaused) {
            AllVDClass.adsPaused = false;
            new Thread(() -> activity.updateAdBlocker()).start();
        }
    }
}
