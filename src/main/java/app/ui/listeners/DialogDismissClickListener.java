package app.ui.listeners;

import android.app.Dialog;
import android.view.View;


/**
 * Closes the given dialog on any click, whichever view was tapped.
 * Click handler that only dismisses the dialog it was built with. The clicked view is ignored.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        dialog.dismiss();
    }

    public DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
