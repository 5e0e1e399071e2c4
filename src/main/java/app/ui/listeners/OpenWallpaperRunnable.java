/*
 * Opens the wallpaper screen from the dashboard with a plain explicit Intent, without extras or
 * flags, so it is stacked above the dashboard in the current task.
 */
package app.ui.listeners;

import android.content.Intent;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;
import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.ActivityWallpapperButton;

/** Runnable to open wallpaper activity */
public final class OpenWallpaperRunnable implements Runnable {
    public final MainDashBoardActivity activity;
    public OpenWallpaperRunnable(MainDashBoardActivity activity) { this.activity = activity; }
    @Override
    public void run() { activity.startActivity(new Intent(activity, ActivityWallpapperButton.class)); }
}
