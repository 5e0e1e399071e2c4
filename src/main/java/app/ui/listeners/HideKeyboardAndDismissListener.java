package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.UtilsClass;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.VideoProgressFragment;

/**
 * Hides the soft keyboard and dismisses the dialog.
 */
public final class HideKeyboardAndDismissListener implements View.OnClickListener {

    /** The holder whose fragment context is used for hiding the keyboard. */
    public final VideoProgressFragment.DownloadViewHolder holder;

    /** The dialog to dismiss. */
    public final Dialog dialog;

    /**
     * holder.fragment must be attached when clicked. The cast in onClick also requires its host to
     * be an AppCompatActivity, or it throws ClassCastException.
     */
    public HideKeyboardAndDismissListener(VideoProgressFragment.DownloadViewHolder holder, Dialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Hide the keyboard first, then close the dialog.
        UtilsClass.hideKeyboard((AppCompatActivity) holder.fragment.getActivity());
        // Runs after the keyboard call, so the dialog closes last.
        dialog.dismiss();
    }
}
