/*
 * Runnable that saves the chosen wallpaper type and its display name into the activity's default
 * preferences and then opens the wallpaper fragment container; for any type other than the two
 * known ones it does nothing.
 */
package app.wallpaper.listeners;

import android.content.Intent;

import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.ActivityWallFragmentContainer;
import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.ActivityWallpapperButton;

public final class WallpaperTypeLauncher implements Runnable {
    public final ActivityWallpapperButton activity;

    public WallpaperTypeLauncher(ActivityWallpapperButton activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent;
        // Matching ignores case, so LiveWallpaper and livewallpaper both take this branch; a null
        // selectedType throws here.
        if (activity.selectedType.equalsIgnoreCase("livewallpaper")) {
            // The two keys go in separate edits, each applied without waiting for the write to
            // finish.
            activity.defaultPrefs.edit().putString("extra_type", "livewallpaper").apply();
            activity.defaultPrefs.edit().putString("extra_type_name", "Live WallPaper").apply();
            intent = new Intent(activity, ActivityWallFragmentContainer.class);
        } else if (activity.selectedType.equalsIgnoreCase("wallpaper")) {
            activity.defaultPrefs.edit().putString("extra_type", "wallpaper").apply();
            activity.defaultPrefs.edit().putString("extra_type_name", "HD WallPaper").apply();
            intent = new Intent(activity, ActivityWallFragmentContainer.class);
        } else {
            // Unknown types return before startActivity, so no screen opens and no preference is
            // written.
            return;
        }
        activity.startActivity(intent);
    }
}
