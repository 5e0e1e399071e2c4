/*
 * Closes the video URL screen with RESULT_OK and an empty Intent as result data; setResult comes
 * before finish so the caller receives that result.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.VideoUrlsActivity;

/** Runnable to set an OK result and finish the activity */
public final class FinishActivityRunnable implements Runnable {
    public final VideoUrlsActivity activity;
    public FinishActivityRunnable(VideoUrlsActivity activity) { this.activity = activity; }
    @Override
    public void run() { activity.setResult(Activity.RESULT_OK, new Intent()); activity.finish(); }
}
