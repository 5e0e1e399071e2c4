/*
 * Runnable that opens the wallpaper viewer for the row last tapped in the list, passing that row's
 * data item to the new activity as an extra.
 */
package app.wallpaper.listeners;

import android.content.Intent;

import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.ActivityWallPaperViewScreen;
import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.DataWallpaperList;
import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.FragmentWallPaperList;

public final class WallPaperViewLauncher implements Runnable {
    public final FragmentWallPaperList fragment;

    public WallPaperViewLauncher(FragmentWallPaperList fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The cast needs the element at lastCount to be a DataWallpaperList.DataList, otherwise a
        // ClassCastException is thrown.
        DataWallpaperList.DataList lastList = (DataWallpaperList.DataList) fragment.items.get(fragment.lastCount);
        Intent intent = new Intent(fragment.getActivity(), ActivityWallPaperViewScreen.class);
        // The viewer has to read the item back under the same data_model key.
        intent.putExtra("data_model", lastList);
        fragment.startActivity(intent);
    }
}
