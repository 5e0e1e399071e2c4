/*
 * Pause callback that does nothing, shared through one static instance.
 */
package app.progress;

import com.downloader.OnPauseListener;

public final class NoOpPauseListener implements OnPauseListener {
    public static final NoOpPauseListener INSTANCE = new NoOpPauseListener();

    @Override
    public void onPause() {
    }
}
