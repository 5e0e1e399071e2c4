/*
 * Handles the confirm click of a clear-cache dialog: it closes the dialog, wipes WebView cookies
 * and web storage, empties the internal and external cache directories through the activity, and
 * then shows a confirmation toast.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.UtilsClass;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivitySettingsForUser;

public final class ClearCacheClickListener implements DialogInterface.OnClickListener {
    public final ActivitySettingsForUser activity;

    public ClearCacheClickListener(ActivitySettingsForUser activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first, so it closes even if clearing fails.
        dialog.dismiss();
        // Any exception stops the remaining steps and skips the toast; it is only printed.
        try {
            CookieManager.getInstance().removeAllCookies(null);
            WebStorage.getInstance().deleteAllData();
            activity.clearAllData(activity.getCacheDir());
            activity.clearAllData(activity.getExternalCacheDir());
            UtilsClass.showToastMsg(activity.getResources().getString(R.string.cache_cleared), activity, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
