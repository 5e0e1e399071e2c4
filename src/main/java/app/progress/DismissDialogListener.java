/*
 * Click handler that closes the given dialog, so any view it is attached to acts as a dismiss
 * button.
 */
package app.progress;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public final Dialog dialog;
}
