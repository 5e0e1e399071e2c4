/*
 * Runnable that opens the video list screen for a pasted link. It passes the link text, the title
 * of the first parsed link and a fixed source tag as extras, and starts the screen for a result.
 */
package app.ui.listeners;

import android.content.Intent;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityLinkToVideoDownload;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.VideoUrlsActivity;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.LinkForVideo;

import java.util.ArrayList;
import java.util.Objects;

public final class StartVideoUrlsTask implements Runnable {
    public final ActivityLinkToVideoDownload activity;
    public final ArrayList links;

    @Override
    public final void run() {
        ActivityLinkToVideoDownload activity = this.activity;
        ArrayList links = this.links;
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, VideoUrlsActivity.class);
        intent.putExtra("d_url", activity.linkText);
        // Reads the title from the first element only; an empty list throws
        // IndexOutOfBoundsException, and an element of another type throws ClassCastException.
        intent.putExtra("d_title", ((LinkForVideo.VdInfos) links.get(0)).getN_link_title());
        intent.putExtra("type_", "paste_link");
        // Request code 8845 lets the caller's onActivityResult tell this result apart from others.
        activity.startActivityForResult(intent, 8845);
    }

    public StartVideoUrlsTask(ActivityLinkToVideoDownload activity, ArrayList links) {
        this.activity = activity;
        this.links = links;
    }
}
