package app.wallpaper.listeners;

import android.content.Intent;

import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.ActivityWallPaperViewScreen;
import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.DataWallpaperList;
import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.FragmentWallPaperList;

public final class WallPaperViewLauncher implements Runnable {
    public final FragmentWallPaperList fragment;

    public WallPaperViewLauncher(FragmentWallPaperList fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void run() {
        FragmentWallPaperList fragment2 = this.fragment;
        // lastCount is the clicked position, and get throws if the list has since shrunk below it.
        // The entry there must be a DataList.
        DataWallpaperList.DataList lastList = (DataWallpaperList.DataList) fragment2.items.get(fragment2.lastCount);
        Intent intent = new Intent(fragment2.getActivity(), ActivityWallPaperViewScreen.class);
        // putExtra accepts this object only as Parcelable or Serializable.
        intent.putExtra("data_model", lastList);
        fragment2.startActivity(intent);
    }
}
