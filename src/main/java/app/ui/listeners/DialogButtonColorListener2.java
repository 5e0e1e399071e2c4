package app.ui.listeners;

import android.content.DialogInterface;
import android.graphics.Color;

import androidx.appcompat.app.AlertDialog;

/**
 * Sets the positive button text to white and the negative button text to gray when the dialog is shown.
 */
public final class DialogButtonColorListener2 implements DialogInterface.OnShowListener {

    /** The already-built AlertDialog instance. */
    public final AlertDialog dialog;

    /**
     * Must be set as the OnShowListener of this same dialog. getButton returns null before the
     * dialog is shown.
     */
    public DialogButtonColorListener2(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // The stored dialog is used, not the dialogInterface argument.
        AlertDialog alertDialog = dialog;
        // Positive button → white.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
        // Negative button → gray (0xFF888888).
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
    }
}
