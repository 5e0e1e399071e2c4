/*
 * Reads a video's duration, bitrate, dimensions and an early frame with MediaMetadataRetriever,
 * then hands the results to the UI thread. On success it posts an ApplyMetadataRunnable with an
 * estimated byte size and records the name under the row position in adapter.sizeByIndex. On any
 * exception it releases the retriever and posts a ShowUnknownSizeRunnable instead. Both paths need
 * the adapter's context to be a VideoUrlsActivity.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.UtilsClass;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdapterVideoResolutionUrlList;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.VideoUrlsActivity;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.LinkForVideo;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/** Runnable to resolve metadata off the main thread */
public final class ResolveVideoMetadataRunnable implements Runnable {
    public final AdapterVideoResolutionUrlList adapter;
    public final LinkForVideo.VdInfos vdInfos;
    public final AdapterVideoResolutionUrlList.ResolutionViewHolder holder;
    public final String url;
    public final String name;
    public final int pos;
    public ResolveVideoMetadataRunnable(AdapterVideoResolutionUrlList adapter, LinkForVideo.VdInfos vdInfos,
                                 AdapterVideoResolutionUrlList.ResolutionViewHolder holder, String url, String name, int pos) {
        this.adapter = adapter;
        this.vdInfos = vdInfos;
        this.holder = holder;
        this.url = url;
        this.name = name;
        this.pos = pos;
    }
    @Override
    public void run() {
        AdapterVideoResolutionUrlList adapter = this.adapter;
        LinkForVideo.VdInfos vdInfos = this.vdInfos;
        AdapterVideoResolutionUrlList.ResolutionViewHolder holder = this.holder;
        String url = this.url;
        String name = this.name;
        int pos = this.pos;
        // Without a reported duration, size stays 0 and duration stays empty; width and height
        // take whatever the retriever returns, possibly null.
        String duration = "";
        String weight = "";
        String height = "";
        long size = 0;
        MediaMetadataRetriever metaRetriver = new MediaMetadataRetriever();
        try {
            HashMap<String, String> headers = new HashMap<>();
            String hd = vdInfos.getnHeaders();
            // Headers come from a JSON object string on vdInfos; empty values are dropped, and a
            // parse failure is logged and leaves the map empty.
            if (!hd.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(hd);
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) { String key = keys.next();
                        String val = jsonObject.optString(key);
                        if (!val.isEmpty()) { headers.put(key, val); }
                    }
                } catch (Exception e) { e.printStackTrace(); }
            }
            // The source is the link on vdInfos; the url field is only forwarded to the UI.
            metaRetriver.setDataSource(vdInfos.getN_link_url(), headers);
            String time = metaRetriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String b = metaRetriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            weight = metaRetriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            height = metaRetriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            // getFrameAtTime takes microseconds, so 5000 asks for the sync frame nearest 5 ms.
            Bitmap frame = metaRetriver.getFrameAtTime(5000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (time != null && !time.isEmpty()) {
                long timeInmillisec = Long.parseLong(time);
                // Bitrate is in bits per second: divide by 8 for bytes per second, multiply by the
                // milliseconds, then divide by 1000. For 800000 bps over 10000 ms this gives
                // 100000 * 10000 / 1000 = 1000000 bytes. Without a bitrate, size is 0.
                long br = (b != null) ? (Long.parseLong(b) / 8) * timeInmillisec / 1000 : 0;
                size = br;
                duration = UtilsClass.convertMillieToHMmSs(timeInmillisec);
            }
            metaRetriver.release();
            VideoUrlsActivity activity = (VideoUrlsActivity) adapter.context;
            // Duration, url and name fill the three string slots that ApplyMetadataRunnable
            // forwards to LoadImageAndSize.
            activity.runOnUiThread(new ApplyMetadataRunnable(adapter, size, holder, vdInfos, weight, height, duration, url, name, frame));
            adapter.sizeByIndex.put(pos, name);
        } catch (Exception e) {
            // The retriever is released on the error path too.
            try { metaRetriver.release(); } catch (Exception ex) { ex.printStackTrace(); }
            VideoUrlsActivity activity = (VideoUrlsActivity) adapter.context;
            activity.runOnUiThread(new ShowUnknownSizeRunnable(adapter, holder, url, name));
        }
    }
}
