/*
 * Closes the given progress dialog when the downloader reports that the download was cancelled.
 */
package app.progress;

import android.app.ProgressDialog;

import com.downloader.OnCancelListener;

public final class CancelDialogListener implements OnCancelListener {
    public CancelDialogListener(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    public final void onCancel() {
        this.dialog.dismiss();
    }

    public final ProgressDialog dialog;
}
