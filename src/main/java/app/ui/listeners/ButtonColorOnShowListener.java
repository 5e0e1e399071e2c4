package app.ui.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;

/**
 * Recolours the three standard dialog buttons.
 */
public final class ButtonColorOnShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog alertDialog;

    public ButtonColorOnShowListener(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    /**
     * This must run on show, because getButton returns null before the dialog is shown.
     */
    @Override
    public void onShow(DialogInterface dialog) {
        alertDialog.getButton(-1).setTextColor(Color.BLACK);
        alertDialog.getButton(-2).setTextColor(Color.DKGRAY);
        alertDialog.getButton(-3).setTextColor(Color.GRAY);
    }
}
