/*
 * Start-or-resume callback that does nothing, shared through one static instance for callers.
 */
package app.progress;

import com.downloader.OnStartOrResumeListener;

public final class NoOpStartListener implements OnStartOrResumeListener {
    public static final NoOpStartListener INSTANCE = new NoOpStartListener();

    @Override
    public void onStartOrResume() {
    }
}
