/*
 * Tells the fragment's adapter that the row at a fixed position was removed, packaged as a
 * Runnable for posting.
 */
package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.VideoProgressFragment;

public final class NotifyItemRemovedRunnable implements Runnable {
    public final VideoProgressFragment fragment;
    public final int position;

    public NotifyItemRemovedRunnable(VideoProgressFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        // The position is captured at construction, so the backing list must already lack that row
        // when this runs.
        fragment.adapter.notifyItemRemoved(position);
    }
}
