package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.VideoProgressFragment;

/**
 * Shows a confirmation dialog before deleting a downloaded video file.
 *
 * Uses {@link R.style#AlertDialogCustom} for the dialog theme and
 * {@link DialogButtonColorListener} to colour the buttons when shown.
 *
 * On confirm {@link DeleteDownloadClickListener} runs; on cancel the
 * shared {@link DismissClickListener#instance} is used.
 */
public final class DeleteVideoClickListener implements View.OnClickListener {

    /** The holder whose fragment context is used to display the dialog. */
    public final VideoProgressFragment.DownloadViewHolder holder;

    /**
     * The holder supplies the fragment that hosts the dialog and the item deleted on confirm.
     */
    public DeleteVideoClickListener(VideoProgressFragment.DownloadViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        VideoProgressFragment.DownloadViewHolder h = holder;
        // A dialog on a detached or finishing activity fails with a window token error. In that
        // case the click does nothing.
        if (h.fragment.getActivity() != null && !h.fragment.getActivity().isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(h.fragment.getActivity(), R.style.AlertDialogCustom);
            builder.setTitle(h.fragment.getResources().getString(R.string.delete_video_file));
            builder.setMessage(h.fragment.getResources().getString(R.string.no_downloaded_video_msg));
            // The positive button receives the same holder, so the confirmed delete acts on this
            // row.
            builder.setPositiveButton(h.fragment.getResources().getString(R.string.Yes), new DeleteDownloadClickListener(h));
            builder.setNegativeButton(h.fragment.getResources().getString(R.string.No), DismissClickListener.instance);
            AlertDialog alert = builder.create();
            // Apply the button text colours when the dialog is shown.
            alert.setOnShowListener(new DialogButtonColorListener(alert));
            alert.show();
        }
    }
}
