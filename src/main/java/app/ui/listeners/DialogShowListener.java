package app.ui.listeners;

import android.content.DialogInterface;
import android.graphics.Color;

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
        // Buttons exist only after show.
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
        this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
    }
}
