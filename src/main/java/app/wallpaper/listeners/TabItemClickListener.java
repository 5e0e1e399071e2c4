package app.wallpaper.listeners;

import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.ActivityWallFragmentContainer;
import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.AdapterWallTab;

/**
 * Holds the container activity so TabItemClick can reach its tab data, tab adapter and pager.
 */
public final class TabItemClickListener implements AdapterWallTab.OnItemClickListener {
    public final ActivityWallFragmentContainer activity;

    public TabItemClickListener(ActivityWallFragmentContainer activity2) {
        this.activity = activity2;
    }
}
