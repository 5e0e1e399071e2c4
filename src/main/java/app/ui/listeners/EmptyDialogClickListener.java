package app.ui.listeners;

import android.content.DialogInterface;

/**
 * Stateless no-op handler, shared through one static instance.
 */
public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    public static final EmptyDialogClickListener instance = new EmptyDialogClickListener();

    /**
     * Intentionally empty: the button only needs to close the dialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
