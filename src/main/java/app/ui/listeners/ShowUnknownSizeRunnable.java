/*
 * Fallback for a row whose metadata could not be read: on the UI thread it marks the size as
 * unknown and still calls VideoUrlsActivity.LoadImageAndSize. It passes an empty first argument
 * and a null bitmap because no frame was extracted. The adapter's context must be a
 * VideoUrlsActivity.
 */
package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdapterVideoResolutionUrlList;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.VideoUrlsActivity;

/** Runnable to show unknown size and trigger image load */
public final class ShowUnknownSizeRunnable implements Runnable {
    public final AdapterVideoResolutionUrlList adapter;
    public final AdapterVideoResolutionUrlList.ResolutionViewHolder holder;
    public final String url;
    public final String name;
    public ShowUnknownSizeRunnable(AdapterVideoResolutionUrlList adapter, AdapterVideoResolutionUrlList.ResolutionViewHolder holder,
                           String url, String name) {
        this.adapter = adapter;
        this.holder = holder;
        this.url = url;
        this.name = name;
    }
    @Override
    public void run() {
        holder.txtSize.setText(adapter.context.getString(R.string.size_unknown));
        ((VideoUrlsActivity) adapter.context).LoadImageAndSize("", url, name, null);
    }
}
