/*
 * Dialog-button handler that dismisses the stored bottom sheet on any click, ignoring both the
 * dialog that was clicked and which button was pressed.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetDismissListener implements DialogInterface.OnClickListener {
    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.dialog.dismiss();
    }

    public BottomSheetDismissListener(BottomSheetDialog bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }
}
