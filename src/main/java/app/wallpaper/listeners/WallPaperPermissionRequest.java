package app.wallpaper.listeners;

import android.os.Build;

import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.ActivityWallPaperViewScreen;
import com.gun0912.tedpermission.normal.TedPermission;

public final class WallPaperPermissionRequest implements Runnable {
    public final ActivityWallPaperViewScreen activity;

    public WallPaperPermissionRequest(ActivityWallPaperViewScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Up to Q the storage permissions and SET_WALLPAPER are asked for in one request; above Q the app
        // writes without storage permissions, so SET_WALLPAPER alone. The outcome goes to the activity's
        // permissionListener, and a denial shows a dialog with a Setting button.
        TedPermission.Builder builder = TedPermission.create().setPermissionListener(activity.permissionListener).setRationaleTitle("Storage access permission !").setRationaleMessage("This permission will help to download and set Live wallpaper").setDeniedTitle("Permission denied ?").setDeniedMessage("If you denied storage access permission you will not be retrieve your status files").setGotoSettingButtonText("Setting").setPermissions(Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q ? new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.SET_WALLPAPER"} : new String[] {"android.permission.SET_WALLPAPER"});
        builder.check();
    }
}
