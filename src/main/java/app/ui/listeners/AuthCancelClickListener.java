/*
 * Dialog button handler that cancels a WebView HTTP authentication request through the stored
 * HttpAuthHandler, whatever button index it receives.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;

/**
 * Click listener for canceling HTTP authentication.
 */
public final class AuthCancelClickListener implements DialogInterface.OnClickListener {
    public final HttpAuthHandler handler;

    public AuthCancelClickListener(HttpAuthHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.handler.cancel();
    }
}
