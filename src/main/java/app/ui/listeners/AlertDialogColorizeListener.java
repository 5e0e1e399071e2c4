package app.ui.listeners;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;


public final class AlertDialogColorizeListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog alertDialog = this.dialog;
        // Buttons exist only once the dialog is shown, hence onShow. -1 is BUTTON_POSITIVE set
        // white, and -2 is BUTTON_NEGATIVE set to Color.GRAY (0xFF888888).
        alertDialog.getButton(-1).setTextColor(-1);
        alertDialog.getButton(-2).setTextColor(-7829368);
    }

    public AlertDialogColorizeListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }
}
