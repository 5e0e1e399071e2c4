/*
 * Bottom-sheet option that closes the sheet and then runs the row's play/pause button listener.
 * The sheet entry and the inline button therefore share one code path.
 */
package app.ui.listeners;

import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.VideoProgressFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Dismisses the bottom-sheet dialog and programmatically clicks the holder's play/pause button.
 */
public final class DismissAndPlayPauseClickListener implements View.OnClickListener {

    /** The download holder that owns the sheet. */
    public final VideoProgressFragment.DownloadViewHolder holder;

    /** The bottom-sheet dialog to dismiss. */
    public final BottomSheetDialog sheet;

    /**
     * The sheet and the holder must belong to the same row.
     */
    public DismissAndPlayPauseClickListener(VideoProgressFragment.DownloadViewHolder holder, BottomSheetDialog sheet) {
        this.holder = holder;
        this.sheet = sheet;
    }

    /**
     * If playPauseButton has no click listener, callOnClick does nothing and returns false, so
     * only the sheet closes.
     */
    @Override
    public void onClick(View v) {
        // Dismissed first, so the sheet is gone before the play/pause action runs.
        sheet.dismiss();
        // callOnClick runs the button's listener directly, without the click sound or
        // accessibility event of performClick.
        holder.playPauseButton.callOnClick();
    }
}
