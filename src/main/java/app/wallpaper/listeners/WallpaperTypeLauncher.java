package app.wallpaper.listeners;

import android.content.Intent;

import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.ActivityWallFragmentContainer;
import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.ActivityWallpapperButton;

public final class WallpaperTypeLauncher implements Runnable {
    public final ActivityWallpapperButton activity;

    public WallpaperTypeLauncher(ActivityWallpapperButton activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
        ActivityWallpapperButton activity2 = this.activity;
        Intent intent;
        // The match ignores case. Any other type returns without starting anything, and a null
        // selectedType throws here.
        if (activity2.selectedType.equalsIgnoreCase("livewallpaper")) {
            // The intent carries no extras, so the type and its display name reach the next screen
            // only through these two preferences.
            activity2.defaultPrefs.edit().putString("extra_type", "livewallpaper").apply();
            activity2.defaultPrefs.edit().putString("extra_type_name", "Live WallPaper").apply();
            intent = new Intent(activity2, ActivityWallFragmentContainer.class);
        } else if (activity2.selectedType.equalsIgnoreCase("wallpaper")) {
            activity2.defaultPrefs.edit().putString("extra_type", "wallpaper").apply();
            activity2.defaultPrefs.edit().putString("extra_type_name", "HD WallPaper").apply();
            intent = new Intent(activity2, ActivityWallFragmentContainer.class);
        } else {
            return;
        }
        activity2.startActivity(intent);
    }
}
