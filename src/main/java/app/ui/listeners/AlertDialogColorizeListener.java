/*
 * Recolors an AlertDialog's buttons once it is shown: the positive button's text becomes white and
 * the negative button's gray, and any neutral button keeps its own color.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.graphics.Color;

import androidx.appcompat.app.AlertDialog;


public final class AlertDialogColorizeListener implements DialogInterface.OnShowListener {
    /**
     * Kept as an AlertDialog because the DialogInterface passed to onShow has no getButton method.
     */
    public final AlertDialog dialog;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog alertDialog = this.dialog;
        // Buttons exist only once the dialog is shown, hence onShow.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
    }

    public AlertDialogColorizeListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }
}
