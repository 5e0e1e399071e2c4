/*
 * Handles the submit tap of the rename dialog for one downloaded item in VideoProgressFragment's
 * list. The typed text is trimmed and passed through UtilsClass.VerifyTitle, and the file is
 * renamed inside its current folder while keeping its old extension. On success the new path goes
 * to the adapter's list entry, the holder's info and the fragment's filePathMap, the list is
 * refetched and the dialog closes. Rejected names and failed renames show a toast and leave the
 * dialog open.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;


import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.UtilsClass;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.VideoProgressFragment;

import java.io.File;

/**
 * Submit button of the rename dialog: renames the downloaded file to the typed title.
 */
public final class RenameFileSubmitListener implements View.OnClickListener {
    /**
     * Row whose item is renamed; its fragment supplies the strings, the activity for toasts,
     * downloadList and filePathMap.
     */
    public final VideoProgressFragment.DownloadViewHolder holder;
    public final EditText editText;
    public final Dialog dialog;

    public RenameFileSubmitListener(VideoProgressFragment.DownloadViewHolder holder, EditText editText, Dialog dialog) {
        this.holder = holder;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The input is trimmed, so whitespace-only input counts as empty and gets the empty-name
        // toast.
        String input = editText.getText().toString().trim();
        // fragment and messageId are set only on the two rejection paths, and they feed the single
        // toast at the end.
        Fragment fragment;
        int messageId;
        if (input.isEmpty()) {
            fragment = holder.fragment;
            messageId = R.string.file_nam_empty;
        } else {
            // An empty result from VerifyTitle means the name is rejected, and the code falls
            // through to the invalid-name toast.
            String title = UtilsClass.VerifyTitle(input);
            // VerifyTitle drops path separators, quotes, wildcards and control characters and then
            // trims, so "my:clip?" gives "myclip" and a title made only of such characters gives
            // the empty string.
            if (!title.isEmpty()) {
                if (holder.info.getFilePath() != null) {
                    File file = new File(holder.info.getFilePath());
                    // The extension is taken from the full path. "/d/clip.mp4" gives "mp4".
                    // "/d/clip" has no dot, so lastIndexOf returns -1 and the whole path is used.
                    String extension = holder.info.getFilePath().substring(holder.info.getFilePath().lastIndexOf(".") + 1);
                    File parentFile = file.getParentFile();
                    if (parentFile != null) {
                        // The folder is kept as a string because the new path is rebuilt below as
                        // path + "/" + title + "." + extension.
                        String path = parentFile.getPath();
                        if (parentFile.exists()) {
                            // oldFile is rebuilt from the parent and the name, so it names the
                            // same file as file.
                            File oldFile = new File(parentFile, file.getName());
                            String oldName = file.getName();
                            int dotIndex = oldName.lastIndexOf(".");
                            if (dotIndex > 0) {
                                oldName.substring(0, dotIndex);
                            }
                            // With title "trip" and extension "mp4", newFile is trip.mp4 in the
                            // same folder, so the file never moves to another folder.
                            File newFile = new File(parentFile, title + "." + extension);
                            // A file that no longer exists returns early, and the dialog stays
                            // open.
                            if (!oldFile.exists()) {
                                return;
                            }
                            // Another file already under the new name is kept: the dialog stays
                            // open with a toast. The file's own name renames onto itself.
                            if (!newFile.equals(oldFile) && newFile.exists()) {
                                UtilsClass.showToastMsg(holder.fragment.getString(R.string.file_nam_exists), holder.fragment.getActivity(), true);
                                return;
                            }
                            // The adapter entry, the holder and filePathMap are updated only after a
                            // successful rename. All three get the same path before the list is
                            // refetched. A failed rename keeps the dialog open with a toast.
                            if (oldFile.renameTo(newFile)) {
                                // downloadList is indexed by the holder's adapter position at the
                                // moment of the tap, so this updates the entry the row shows now.
                                holder.fragment.downloadList.get(holder.getAdapterPosition()).updateFilePath(path + "/" + title + "." + extension);
                                holder.info.updateFilePath(path + "/" + title + "." + extension);
                                holder.fragment.filePathMap.put(holder.info.getId(), path + "/" + title + "." + extension);
                                holder.fragment.FetchdataToList(true);
                            } else {
                                UtilsClass.showToastMsg(holder.fragment.getString(R.string.rename_failed), holder.fragment.getActivity(), true);
                                return;
                            }
                        }
                    }
                }
                // A valid title that was renamed ends here. A null path or missing parent closes
                // the dialog silently.
                dialog.dismiss();
                return;
            }
            fragment = holder.fragment;
            messageId = R.string.file_nam_invalid;
        }
        // Both rejection paths end here with a toast. The dialog stays open so the name can be
        // edited again.
        UtilsClass.showToastMsg(fragment.getString(messageId), holder.fragment.getActivity(), true);
    }
}
