/*
 * On click, closes the download's bottom sheet and opens an AlertDialog that shows the file path,
 * with an OK button and a Copy button wired to CopyPathClickListener; a show listener is attached
 * before show.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.VideoProgressFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ShowPathDialogListener implements View.OnClickListener {
    public final VideoProgressFragment.DownloadViewHolder holder;
    public final BottomSheetDialog dialog;

    public ShowPathDialogListener(VideoProgressFragment.DownloadViewHolder holder, BottomSheetDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Skipped when the fragment has no activity or its activity is finishing, so no dialog is
        // built on a screen that is going away; the bottom sheet is still dismissed.
        if (holder.fragment.getActivity() != null && !holder.fragment.getActivity().isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(holder.fragment.getActivity(), R.style.AlertDialogCustom);
            builder.setTitle(holder.fragment.getResources().getString(R.string.download_path));
            // Concatenation with an empty string turns a null path into the text null instead of
            // passing null.
            builder.setMessage("" + holder.info.getFilePath());
            // Both button listeners get the same bottom sheet, which is already dismissed at this
            // point.
            builder.setPositiveButton(holder.fragment.getResources().getString(R.string.ok), new BottomSheetDismissListener(dialog));
            builder.setNegativeButton(holder.fragment.getResources().getString(R.string.copy), new CopyPathClickListener(holder, dialog));
            AlertDialog pathDialog = builder.create();
            pathDialog.setOnShowListener(new DialogButtonColorListener(pathDialog));
            pathDialog.show();
        }
    }
}
