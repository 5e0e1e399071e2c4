package app.ui.listeners;

import android.content.DialogInterface;

/**
 * A stateless dialog-dismiss listener, shared through {@link #instance}.
 * Stateless handler that closes the dialog, shared through one static instance.
 */
public final class DismissOnClickListener implements DialogInterface.OnClickListener {

    /** The shared instance. */
    public static final DismissOnClickListener instance = new DismissOnClickListener();

    /**
     * Holds no state, so the one shared instance can serve any number of dialogs.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
