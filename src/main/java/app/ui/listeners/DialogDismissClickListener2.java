package app.ui.listeners;

import android.app.Dialog;
import android.view.View;


/**
 * Click handler that only dismisses the dialog it was built with. The clicked view is ignored.
 */
public final class DialogDismissClickListener2 implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        dialog.dismiss();
    }

    public DialogDismissClickListener2(Dialog dialog) {
        this.dialog = dialog;
    }
}
