package app.ui.listeners;

import android.content.DialogInterface;


/**
 * Dialog click listener that takes no action (singleton).
 */
public final class EmptyDialogClickListener2 implements DialogInterface.OnClickListener {
    /**
     * Stateless, so one shared instance serves every dialog that needs a do-nothing button.
     */
    public static final EmptyDialogClickListener2 instance = new EmptyDialogClickListener2();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
