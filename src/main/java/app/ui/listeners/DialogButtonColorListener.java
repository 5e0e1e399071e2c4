package app.ui.listeners;

import android.content.DialogInterface;
import android.graphics.Color;

import androidx.appcompat.app.AlertDialog;

/**
 * Colours are set in onShow because getButton returns null until the dialog has been shown.
 * Sets the positive button text to white and the negative button text to gray when the dialog is shown.
 */
public final class DialogButtonColorListener implements DialogInterface.OnShowListener {
    /** The already-built AlertDialog instance. */
    public final AlertDialog dialog;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The stored dialog is used, not the dialogInterface argument.
        AlertDialog dialog = this.dialog;
        // positive button white, negative button gray
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
    }

    /**
     * Must be set as the OnShowListener of this same dialog. getButton returns null before the
     * dialog is shown.
     */
    public DialogButtonColorListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
