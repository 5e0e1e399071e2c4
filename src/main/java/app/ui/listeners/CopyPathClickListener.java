/*
 * Handles the copy button of the download-path dialog: it closes the bottom sheet, puts the item's
 * file path on the clipboard as plain text labeled path, and shows a toast.
 */
package app.ui.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.UtilsClass;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.VideoProgressFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CopyPathClickListener implements DialogInterface.OnClickListener {
    /**
     * Row holder that supplies both the owning fragment and the download info whose path is
     * copied.
     */
    public final VideoProgressFragment.DownloadViewHolder holder;
    public final BottomSheetDialog dialog;

    public CopyPathClickListener(VideoProgressFragment.DownloadViewHolder holder, BottomSheetDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        // The dialog argument of onClick is ignored; the bottom sheet held here is the one
        // dismissed.
        dialog.dismiss();
        // If the fragment is detached, getActivity returns null and the resulting exception is
        // caught and printed, so nothing is copied and no toast appears.
        try {
            ((ClipboardManager) holder.fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE))
                    .setPrimaryClip(ClipData.newPlainText("path", holder.info.getFilePath()));
            UtilsClass.showToastMsg(holder.fragment.getResources().getString(R.string.path_copy), holder.fragment.getActivity(),
                    false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
