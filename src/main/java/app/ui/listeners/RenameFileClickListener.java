/*
 * Starts renaming a download from its options sheet: the sheet is closed, and a dialog with a text
 * field is filled with the current name minus its extension, fully selected, and its close and
 * submit views are wired to listeners sharing the holder and dialog. Any exception while building
 * it is printed and no dialog appears.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.VideoProgressFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Objects;

public final class RenameFileClickListener implements View.OnClickListener {
    public final VideoProgressFragment.DownloadViewHolder viewHolder;
    public final BottomSheetDialog dialog;

    public RenameFileClickListener(VideoProgressFragment.DownloadViewHolder downloadViewHolder, BottomSheetDialog bottomSheetDialog) {
        this.viewHolder = downloadViewHolder;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        VideoProgressFragment.DownloadViewHolder downloadViewHolder = this.viewHolder;
        AppCompatDialog sheet = this.dialog;

        Objects.requireNonNull(downloadViewHolder);
        // The sheet goes away first so the rename dialog is the only one on screen.
        sheet.dismiss();
        try {
            final Dialog dialog = new Dialog(downloadViewHolder.fragment.getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.popupview_for_rename_filename);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Touches outside are ignored, so an edit is not lost by a stray tap.
            dialog.setCanceledOnTouchOutside(false);
            final EditText editText = dialog.findViewById(R.id.edtTitle);
            TextView textView = dialog.findViewById(R.id.txtSubMit);
            ImageView imageView = dialog.findViewById(R.id.imgClose);

            // Keeps the text before the last dot, e.g. "clip.final.mp4" gives index 10 and
            // "clip.final"; a name with no dot gives -1, substring throws and the catch below ends
            // the flow.
            String nameWithoutExtension = downloadViewHolder.info.getName().substring(0, downloadViewHolder.info.getName().lastIndexOf('.'));
            editText.setText(nameWithoutExtension);
            // The cursor is moved to the end and then everything is selected, so typing replaces
            // the old name at once.
            editText.setSelection(editText.getText().length());
            editText.setSelectAllOnFocus(true);
            editText.selectAll();
            View currentFocus = dialog.getCurrentFocus();
            // The keyboard is requested only when the dialog reports a focused view and the
            // fragment's activity is present and not finishing.
            if (!(currentFocus == null || downloadViewHolder.fragment.getActivity() == null || downloadViewHolder.fragment.getActivity().isFinishing())) {
                InputMethodManager inputMethodManager = (InputMethodManager) downloadViewHolder.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(currentFocus, InputMethodManager.SHOW_IMPLICIT);
            }
            imageView.setOnClickListener(new HideKeyboardAndDismissListener(downloadViewHolder, dialog));
            // The submit listener receives the field itself, so it reads the text as it stands at
            // the time of the tap.
            textView.setOnClickListener(new RenameFileSubmitListener(downloadViewHolder, editText, dialog));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
