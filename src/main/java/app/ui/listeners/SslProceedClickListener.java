/*
 * Dialog button handler that tells the WebView to keep loading despite the reported SSL error,
 * through the stored SslErrorHandler.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * Click listener for proceeding with SSL.
 */
public final class SslProceedClickListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    public SslProceedClickListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.handler.proceed();
    }
}
