package app.wallpaper.listeners;

import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.ActivityWallPaperViewScreen;
import com.gun0912.tedpermission.normal.TedPermission;

public final class WallPaperPermissionRequest implements Runnable {
    public final ActivityWallPaperViewScreen activity;

    public WallPaperPermissionRequest(ActivityWallPaperViewScreen activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
        ActivityWallPaperViewScreen activity2 = this.activity;
        // All three permissions are asked for in one request. The outcome goes to the activity's
        // permissionListener, and a denial shows a dialog with a Setting button.
        TedPermission.Builder builder = TedPermission.create().setPermissionListener(activity2.permissionListener).setRationaleTitle("Storage access permission !").setRationaleMessage("This permission will help to download and set Live wallpaper").setDeniedTitle("Permission denied ?").setDeniedMessage("If you denied storage access permission you will not be retrieve your status files").setGotoSettingButtonText("Setting").setPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.SET_WALLPAPER");
        builder.check();
    }
}
