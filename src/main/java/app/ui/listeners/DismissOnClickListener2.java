package app.ui.listeners;

import android.content.DialogInterface;

/**
 * Stateless handler that closes the dialog, shared through one static instance.
 */
public final class DismissOnClickListener2 implements DialogInterface.OnClickListener {
    public static final DismissOnClickListener2 instance = new DismissOnClickListener2();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
