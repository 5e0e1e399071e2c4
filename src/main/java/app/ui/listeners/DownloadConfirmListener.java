/*
 * Starts a download the user confirmed: the URL and file name are handed to the dashboard, then on
 * Android 10 and lower storage permission is requested through TedPermission with rationale and
 * denial texts, while newer versions call startFileDownload directly.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.os.Build;

import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;
import com.gun0912.tedpermission.normal.TedPermission;

public final class DownloadConfirmListener implements DialogInterface.OnClickListener {
    public final MainDashBoardActivity activity;
    /**
     * Address and suggested file name captured when the dialog was built, so the click uses the
     * values from that one download request.
     */
    public final String url;
    public final String fileName;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainDashBoardActivity activity = this.activity;
        String url = this.url;
        String fileName = this.fileName;
        // Stored on the activity before any permission prompt, because TedPermission reports back
        // later through activity.downloadPermissionListener, which cannot see these locals.
        activity.pendingDownloadUrl = url;
        activity.pendingDownloadName = fileName;
        // Storage permissions are only requested up to Android 10
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            TedPermission.Builder builder = TedPermission.create();
            // The grant or denial result goes to the activity's listener, not back to this class.
            builder.setPermissionListener(activity.downloadPermissionListener);
            builder.setRationaleTitle(activity.getResources().getString(R.string.Storage_Permission));
            builder.setRationaleMessage(activity.getResources().getString(R.string.Storage_Permission_msg));
            builder.setDeniedTitle(activity.getResources().getString(R.string.Storage_Permission_deny));
            builder.setDeniedMessage(activity.getResources().getString(R.string.Storage_Permission_deny_msg));
            // On denial TedPermission offers a button that opens the app's settings, labelled with
            // this string.
            builder.setGotoSettingButtonText(activity.getResources().getString(R.string.settings));
            TedPermission.Builder builder2 = builder.setPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
            builder2.check();
            // Returning here keeps startFileDownload from running before the permission result
            // arrives.
            return;
        }
        // Reached only above Q, for example on API 30, where no storage permission is asked for.
        activity.startFileDownload();
    }

    public DownloadConfirmListener(MainDashBoardActivity mainDashBoardActivity, String url, String fileName) {
        this.activity = mainDashBoardActivity;
        this.url = url;
        this.fileName = fileName;
    }
}
