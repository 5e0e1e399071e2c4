/*
 * Answers a WebView HTTP authentication request from the dialog's positive button. The user name
 * and password are read from the edtAuthUser and edtAuthPassword fields.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;
import android.widget.EditText;

import com.free.video.downloader.save.video.hd.videodownload.R;

/**
 * OK button of the HTTP authentication dialog: answers the request with the user name and
 * password typed into the dialog's login_password_large view.
 */
public final class HttpAuthOkListener implements DialogInterface.OnClickListener {
    public final HttpAuthHandler handler;

    public HttpAuthOkListener(HttpAuthHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The cast expects the DialogInterface to be a Dialog, which provides findViewById for the
        // two fields.
        Dialog dialog = (Dialog) dialogInterface;
        EditText user = dialog.findViewById(R.id.edtAuthUser);
        EditText password = dialog.findViewById(R.id.edtAuthPassword);
        // proceed hands the credentials to the pending request. An empty field is sent as an empty
        // string, not skipped.
        this.handler.proceed(user.getText().toString(), password.getText().toString());
    }
}
