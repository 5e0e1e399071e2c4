/*
 * Handles downloads started inside the web view by asking the user first: a dialog shows a guessed
 * file name and size, with Download, Open and Cancel buttons handing off to
 * DownloadConfirmListener, OpenFileClickListener and the shared empty listener.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

import java.util.Locale;
import java.util.Objects;

public final class WebDownloadListener implements DownloadListener {
    public final MainDashBoardActivity activity;

    public WebDownloadListener(MainDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        MainDashBoardActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // URLUtil derives the name from the Content-Disposition header, the URL path and the MIME
        // type.
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.download));
        // Bytes become megabytes through two divisions by 1024, e.g. 5242880 gives 5.00; the
        // default locale decides the decimal sign.
        builder.setMessage(String.format(Locale.getDefault(), "Filename: %s\nSize: %.2f MB", fileName.trim(), contentLength / 1024.0 / 1024.0));
        builder.setPositiveButton(activity.getResources().getString(R.string.download), new DownloadConfirmListener(activity, url, fileName));
        builder.setNeutralButton(activity.getResources().getString(R.string.open), new OpenFileClickListener(activity, url));
        builder.setNegativeButton(activity.getResources().getString(R.string.cancel), EmptyDialogClickListener.instance);
        AlertDialog dialog = builder.create();
        // The show listener is attached before show so that it runs when the dialog appears.
        dialog.setOnShowListener(new ButtonColorOnShowListener(dialog));
        dialog.show();
    }
}
