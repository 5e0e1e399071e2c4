/*
 * Handles a tap on a wallpaper row by recording the tapped position on the fragment and, when the
 * ad counter passed in is zero, showing an ad whose callback then opens that wallpaper.
 */
package app.wallpaper.listeners;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.free.video.downloader.save.video.hd.videodownload.AllVDClass;
import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.AdapterWallpaperList;
import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.FragmentWallPaperList;

public final class WallPaperListItemClickHandler implements AdapterWallpaperList.OnItemClickListener {
    public final FragmentWallPaperList fragment;

    public WallPaperListItemClickHandler(FragmentWallPaperList fragment) {
        this.fragment = fragment;
    }

    public final void onItemClick(int position, int numberOfAds, String cattypeselected) {
        if (position != RecyclerView.NO_POSITION) {
            // Stored before the ad is shown because WallPaperViewLauncher later reads
            // items.get(lastCount).
            fragment.lastCount = position;
            // With a nonzero count only the position is recorded and nothing opens from this
            // handler.
            if (numberOfAds == 0) {
                AllVDClass.getInstance().DisplayAd((AppCompatActivity) fragment.getActivity(), false, new WallPaperListAdListener(fragment));
            }
        }
    }
}
