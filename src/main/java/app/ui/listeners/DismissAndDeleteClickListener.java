/*
 * Click handler for a bottom-sheet option on a download row. It closes the sheet, then forwards
 * the tap to the row holder's closeButton, so that button's own listener does the work.
 */
package app.ui.listeners;

import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.VideoProgressFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Click listener that dismisses the sheet and clicks the holder's close button */
public final class DismissAndDeleteClickListener implements View.OnClickListener {
    /**
     * Row whose closeButton listener is reused. If the button has no listener set, callOnClick
     * does nothing and returns false.
     */
    public final VideoProgressFragment.DownloadViewHolder viewHolder;
    /**
     * Sheet opened for this same row.
     */
    public final BottomSheetDialog sheet;
    public DismissAndDeleteClickListener(VideoProgressFragment.DownloadViewHolder holder, BottomSheetDialog sheet) {
        this.viewHolder = holder;
        this.sheet = sheet;
    }
    @Override
    public void onClick(View v) {
        // The sheet is closed first. callOnClick then runs the close button's listener directly,
        // without click sound or accessibility event.
        sheet.dismiss();
        viewHolder.closeButton.callOnClick();
    }
}
