package app.ui.listeners;

import android.content.DialogInterface;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.VideoProgressFragment;

/**
 * It is stateless, so one shared instance serves every dialog. A click on any button only
 * dismisses it.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener instance = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int viewType = VideoProgressFragment.DownloadViewHolder.defaultViewType;
        dialog.dismiss();
    }
}
