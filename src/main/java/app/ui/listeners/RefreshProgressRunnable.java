/*
 * Removes the download item at a stored position from the progress fragment, reached through the
 * callback's holder, via the static VideoProgressFragment.removeItemAt.
 */
package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.VideoProgressFragment;

/** Runnable to refresh/remove progress item */
public final class RefreshProgressRunnable implements Runnable {
    public final VideoProgressFragment.DownloadViewHolder.FileChangeCallback owner;
    /**
     * Captured at construction, so it must still index the intended item when run executes.
     */
    public final int position;
    public RefreshProgressRunnable(VideoProgressFragment.DownloadViewHolder.FileChangeCallback owner, int position) {
        this.owner = owner;
        this.position = position;
    }
    @Override
    public void run() { VideoProgressFragment.removeItemAt(owner.holder.fragment, position); }
}
