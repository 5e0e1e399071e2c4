package app.ui.listeners;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;


/**
 * Listener for dialog show event; colors the dialog's positive and negative buttons.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;

    public DialogShowListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Buttons exist only after show; the positive button (-1) gets white (-1), the negative
        // (-2) gets gray (-7829368, 0xFF888888).
        this.dialog.getButton(-1).setTextColor(-1);
        this.dialog.getButton(-2).setTextColor(-7829368);
    }
}
