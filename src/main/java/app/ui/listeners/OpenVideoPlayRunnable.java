/*
 * Launches the video player for one downloaded file, passing its path with type_ set to "download"
 * and an empty file name. The fragment's host activity supplies the Intent's context, so the
 * fragment must be attached when this runs.
 */
package app.ui.listeners;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityVideoPlayForDownloadvid;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.VideoProgressFragment;

/**
 * Runnable that starts ActivityVideoPlayForDownloadvid for a downloaded video file.
 */
public final class OpenVideoPlayRunnable implements Runnable {

    public final VideoProgressFragment fragment;
    public final String filePath;

    public OpenVideoPlayRunnable(VideoProgressFragment fragment, String filePath) {
        this.fragment = fragment;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        Fragment f = fragment;
        Intent intent = new Intent(f.getActivity(), ActivityVideoPlayForDownloadvid.class);
        // The extra keys filePath, type_ and fileName are the same ones OpenStatusMediaRunnable
        // and OpenDownloadMediaRunnable pass to this player.
        intent.putExtra("filePath", filePath);
        intent.putExtra("type_", "download");
        intent.putExtra("fileName", "");
        f.startActivity(intent);
    }
}
