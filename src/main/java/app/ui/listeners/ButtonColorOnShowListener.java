/*
 * Recolors the three standard buttons of an AlertDialog once it is shown: the positive button
 * black, the negative dark gray and the neutral gray.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;

public final class ButtonColorOnShowListener implements DialogInterface.OnShowListener {
    /**
     * The dialog whose buttons are recolored; the dialog argument passed to onShow is not used.
     */
    public final AlertDialog alertDialog;

    public ButtonColorOnShowListener(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.DKGRAY);
        alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(Color.GRAY);
    }
}
