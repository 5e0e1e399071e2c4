/*
 * Dialog button handler that closes the confirmation dialog, deletes the bound row's download
 * through Pump by its id, and then removes that row from the fragment's list.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.free.video.downloader.save.video.hd.videodownload.downmanager.Pump;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.VideoProgressFragment;

import java.util.Objects;

public final class DeleteDownloadClickListener implements DialogInterface.OnClickListener {
    public final VideoProgressFragment.DownloadViewHolder holder;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        VideoProgressFragment.DownloadViewHolder holder = this.holder;
        Objects.requireNonNull(holder);
        dialog.dismiss();
        Pump.deleteById(holder.info.getId());
        // Uses the row's current adapter position rather than a stored index, so earlier changes
        // to the list do not shift which item is removed.
        VideoProgressFragment.removeItemAt(holder.fragment, holder.getAdapterPosition());
    }

    public DeleteDownloadClickListener(VideoProgressFragment.DownloadViewHolder holder) {
        this.holder = holder;
    }
}
