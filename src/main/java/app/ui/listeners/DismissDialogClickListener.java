/*
 * Stateless click handler that dismisses whichever dialog it is attached to.
 */
package app.ui.listeners;

import android.content.DialogInterface;


/**
 * Click listener for dismissing a dialog.
 */
public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * The class has no fields, so one shared instance can serve every dialog.
     */
    public static final DismissDialogClickListener instance = new DismissDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
