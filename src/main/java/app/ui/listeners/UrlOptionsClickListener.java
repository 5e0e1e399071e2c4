/*
 * Handles a two-item options list for a URL: item 0 opens the URL in a new tab and switches to it,
 * and item 1 copies it to the clipboard.
 */
package app.ui.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

public final class UrlOptionsClickListener implements DialogInterface.OnClickListener {
    public final MainDashBoardActivity activity;
    public final String url;

    public UrlOptionsClickListener(MainDashBoardActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other index does nothing.
        if (which == 0) {
            activity.createNewTab(url);
            // Selects the last index: with 3 tabs after creation it switches to index 2, which
            // relies on createNewTab appending.
            activity.switchTab(activity.tabs.size() - 1);
        } else if (which == 1) {
            ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("URL", url));
        }
    }
}
