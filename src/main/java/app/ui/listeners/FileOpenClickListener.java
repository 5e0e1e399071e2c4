/*
 * Handles a tap in a file dialog: it dismisses the dialog, then sends filePath to the image
 * viewer, the video player or an external opener, according to UtilsClass's type checks.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.UtilsClass;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.VideoProgressFragment;

/**
 * Listener that dismisses the dialog and opens the file according to its type.
 */
public final class FileOpenClickListener implements View.OnClickListener {
    public final VideoProgressFragment fragment;
    public final String filePath;
    public final Dialog dialog;

    public FileOpenClickListener(VideoProgressFragment fragment, Dialog dialog, String filePath) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.filePath = filePath;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // The image check comes first, so a path that both checks accept opens as an image.
        if (UtilsClass.isImageFile(filePath)) {
            fragment.openImageViewer(filePath);
        } else if (UtilsClass.isVideoFile(filePath)) {
            // This branch does not pass filePath; playback relies on the fragment's own state.
            fragment.checkStoragePermissionAndPlay();
        } else {
            fragment.openFileExternally(filePath);
        }
    }
}
