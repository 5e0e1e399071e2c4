/*
 * Implements AdapterWallTab.OnItemClickListener and declares no methods of its own. All the
 * tab-click work is done in WallTabClickListener, which casts the adapter's listener to this class
 * and reads its activity field.
 */
package app.wallpaper.listeners;

import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.ActivityWallFragmentContainer;
import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.AdapterWallTab;

/**
 * Holds the container activity so WallTabClickListener can reach its tab data, tab adapter and pager.
 */
public final class WallTabItemClickHandler implements AdapterWallTab.OnItemClickListener {
    public final ActivityWallFragmentContainer activity;

    public WallTabItemClickHandler(ActivityWallFragmentContainer activity) {
        this.activity = activity;
    }
}
