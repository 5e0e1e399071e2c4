/*
 * Applies metadata that was resolved off the main thread to one resolution row, on the UI thread.
 * It writes the formatted size and the quality text into the row's views and copies the known
 * values onto the VdInfos entry. It then passes its three strings and the thumbnail to
 * VideoUrlsActivity.LoadImageAndSize, so the adapter's context must be a VideoUrlsActivity or the
 * cast fails.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.text.format.Formatter;

import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdapterVideoResolutionUrlList;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.VideoUrlsActivity;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.LinkForVideo;

/** Runnable to apply metadata on UI thread */
public final class ApplyMetadataRunnable implements Runnable {
    public final AdapterVideoResolutionUrlList adapter;
    /**
     * Estimated size in bytes, where 0 selects the unknown-size text.
     */
    public final long size;
    public final AdapterVideoResolutionUrlList.ResolutionViewHolder holder;
    public final LinkForVideo.VdInfos vdInfos;
    /**
     * width and height are raw metadata strings and may be null, empty, "0" or "null"; run rejects
     * all of these before using them.
     */
    public final String width;
    public final String height;
    public final String imageUrl;
    public final String imageFileName;
    public final String imageTitle;
    public final Bitmap thumbnail;
    public ApplyMetadataRunnable(AdapterVideoResolutionUrlList adapter, long size, AdapterVideoResolutionUrlList.ResolutionViewHolder holder,
                          LinkForVideo.VdInfos vdInfos, String width, String height,
                          String imageUrl, String imageFileName, String imageTitle, Bitmap thumbnail) {
        this.adapter = adapter;
        this.size = size;
        this.holder = holder;
        this.vdInfos = vdInfos;
        this.width = width;
        this.height = height;
        this.imageUrl = imageUrl;
        this.imageFileName = imageFileName;
        this.imageTitle = imageTitle;
        this.thumbnail = thumbnail;
    }
    @Override
    public void run() {
        // adapter.selectedUrl is overwritten with the formatted size on every run, even when size
        // is 0, and is the same string stored as the local size below.
        adapter.selectedUrl = Formatter.formatFileSize(adapter.context, size);
        // Size is shown and stored on vdInfos only when it is known (not 0).
        // Otherwise the local size is left untouched.
        if (size == 0) {
            holder.txtSize.setText(adapter.context.getString(R.string.size_unknown));
        } else {
            holder.txtSize.setText(adapter.selectedUrl);
            vdInfos.setLocal_size(adapter.selectedUrl);
        }
        // Only a usable pair is shown and stored: width "1280" with height "720" passes, while a
        // missing height, or "0" or the text "null" on either side, sends control to the fallback.
        if (width != null && height != null && !height.isEmpty() && !width.isEmpty()
                && !width.equalsIgnoreCase("0") && !height.equalsIgnoreCase("0")
                && !width.equalsIgnoreCase("null") && !height.equalsIgnoreCase("null")) {
            holder.txtQuality.setText(adapter.context.getString(R.string.vid_width_height_str, width, height));
            vdInfos.setLocal_quality(adapter.context.getString(R.string.vid_width_height_str, width, height));
        } else {
            // The fallback shows the dimensions already held on vdInfos and leaves its local
            // quality unchanged.
            holder.txtQuality.setText(adapter.context.getString(R.string.vid_width_height, vdInfos.getN_libk_width(), vdInfos.getN_link_height()));
        }
        ((VideoUrlsActivity) adapter.context).LoadImageAndSize(imageUrl, imageFileName, imageTitle, thumbnail);
    }
}
