/*
 * Dismisses the progress fragment's dialog only while the fragment is attached to an activity that
 * is not finishing and the dialog is showing; otherwise run does nothing.
 */
package app.ui.listeners;

import android.app.Dialog;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.VideoProgressFragment;

/** Runnable to dismiss dialog safely */
public final class DismissDialogRunnable implements Runnable {
    public final VideoProgressFragment fragment;
    public final Dialog dialog;
    public DismissDialogRunnable(VideoProgressFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
    @Override
    public void run() {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing() && dialog.isShowing()) dialog.dismiss();
    }
}
