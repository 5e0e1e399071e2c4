/*
 * Handles the download button on VideoUrlsActivity. It requires a selected video and builds the
 * output file name from the typed title or the activity's default name. It then either asks for
 * storage permission on Android 10 and below or starts the download directly. The permission
 * outcome goes to the activity's permissionListener.
 */
package app.ui.listeners;

import android.os.Build;
import android.view.View;


import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.UtilsClass;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.VideoUrlsActivity;
import com.gun0912.tedpermission.normal.TedPermission;

/**
 * Click listener for download button.
 */
public final class DownloadClickListener implements View.OnClickListener {
    public final VideoUrlsActivity activity;

    public DownloadClickListener(VideoUrlsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // -1 means no list item is chosen; the user only gets a toast and fileName stays as it
        // was.
        if (this.activity.selectedPosition == -1) {
            UtilsClass.showToastMsg(this.activity.getResources().getString(R.string.plz_select_video_download), this.activity, true);
        } else {
            if (!this.activity.titleInput.getText().toString().isEmpty()) {
                // The typed title passes through VerifyTitle first; if that leaves an empty
                // string, control falls through to the default-name path below.
                String title = UtilsClass.VerifyTitle(this.activity.titleInput.getText().toString());
                this.activity.fileName = title;
                if (!this.activity.fileName.isEmpty()) {
                    String cleanTitle = this.activity.fileName;
                    // Caps the stem at 62 characters before appending "_", the current millis and
                    // the extension; "My clip" with mp4 becomes "My clip_<millis>.mp4". The
                    // timestamp keeps repeated downloads of one title from sharing a name.
                    String shortTitle = cleanTitle.substring(0, Math.min(cleanTitle.length(), 62));
                    String extension = this.activity.videoLinks.get(this.activity.selectedPosition).getN_link_extension();
                    title = shortTitle + "_" + System.currentTimeMillis() + "." + extension;
                    this.activity.fileName = title;
                    // Up to Q (API 29), TedPermission requests read and write external storage
                    // before the download can start; newer releases skip the request and start at
                    // once.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                        TedPermission.create().setPermissionListener(this.activity.permissionListener).setRationaleTitle(this.activity.getResources().getString(R.string.Storage_Permission)).setRationaleMessage(this.activity.getResources().getString(R.string.Storage_Permission_download_msg)).setDeniedTitle(this.activity.getResources().getString(R.string.Storage_Permission_deny)).setDeniedMessage(this.activity.getResources().getString(R.string.Storage_Permission_deny_msg)).setGotoSettingButtonText(this.activity.getResources().getString(R.string.settings)).setPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").check();
                    } else {
                        this.activity.startDownload();
                    }
                    // Returning here keeps the default-name path below from overwriting the built
                    // fileName.
                    return;
                }
            }
            // Reached with empty input or a title VerifyTitle empties; the default name is used as
            // is, with no timestamp or extension added here.
            String defaultName = this.activity.defaultFileName;
            this.activity.fileName = defaultName;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                TedPermission.create().setPermissionListener(this.activity.permissionListener).setRationaleTitle(this.activity.getResources().getString(R.string.Storage_Permission)).setRationaleMessage(this.activity.getResources().getString(R.string.Storage_Permission_download_msg)).setDeniedTitle(this.activity.getResources().getString(R.string.Storage_Permission_deny)).setDeniedMessage(this.activity.getResources().getString(R.string.Storage_Permission_deny_msg)).setGotoSettingButtonText(this.activity.getResources().getString(R.string.settings)).setPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").check();
            } else {
                this.activity.startDownload();
            }
        }
    }
}
