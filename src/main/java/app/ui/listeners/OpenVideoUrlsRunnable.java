package app.ui.listeners;

import android.content.Intent;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityLinkToVideoDownload;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.VideoUrlsActivity;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.LinkForVideo;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Opens {@link VideoUrlsActivity} for a pasted link, passing the link, the
 * title of the first entry and the type "paste_link" as extras.
 */
public final class OpenVideoUrlsRunnable implements Runnable {

    /** The Activity whose intent is launched. */
    public final ActivityLinkToVideoDownload activity;

    /** The extracted video links; the first one supplies the title. */
    public final CopyOnWriteArrayList links;

    /**
     * links must be non-empty, and its first element must be a LinkForVideo.VdInfos. Otherwise run
     * throws.
     */
    public OpenVideoUrlsRunnable(ActivityLinkToVideoDownload activity, CopyOnWriteArrayList links) {
        this.activity = activity;
        this.links = links;
    }

    @Override
    public void run() {
        // Build the intent and launch VideoUrlsActivity with the parsed data.
        Intent intent = new Intent(activity, VideoUrlsActivity.class);
        // linkText is read at run time, not when this runnable is built.
        intent.putExtra("d_url", activity.linkText);
        intent.putExtra("d_title", ((LinkForVideo.VdInfos) links.get(0)).getN_link_title());
        intent.putExtra("type_", "paste_link");
        // Request code 8845 marks this paste-link result in the activity's onActivityResult.
        activity.startActivityForResult(intent, 8845);
    }
}
