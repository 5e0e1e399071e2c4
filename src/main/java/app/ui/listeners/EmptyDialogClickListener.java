package app.ui.listeners;

import android.content.DialogInterface;

/**
 * Stateless no-op handler, shared through one static instance.
 * Dialog click listener that takes no action (singleton).
 */
public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Stateless, so one shared instance serves every dialog that needs a do-nothing button.
     */
    public static final EmptyDialogClickListener instance = new EmptyDialogClickListener();

    /**
     * Intentionally empty: the button only needs to close the dialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
