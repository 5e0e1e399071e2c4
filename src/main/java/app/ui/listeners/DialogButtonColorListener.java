package app.ui.listeners;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Colours are set in onShow because getButton returns null until the dialog has been shown.
 */
public final class DialogButtonColorListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog dialog = this.dialog;
        // positive button white, negative button gray
        dialog.getButton(-1).setTextColor(-1);
        dialog.getButton(-2).setTextColor(-7829368);
    }

    public DialogButtonColorListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
