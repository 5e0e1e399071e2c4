/*
 * Stateless dialog button handler shared through one static instance; whichever button is pressed,
 * it only dismisses the dialog.
 */
package app.ui.listeners;

import android.content.DialogInterface;


public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener instance = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
