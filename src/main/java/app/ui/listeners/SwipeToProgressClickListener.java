package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityVideosFinishedDownload;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ProgressVideosActivity;

/**
 * Listener for swipe to progress click.
 * Opens the progress screen from the finished downloads screen with a swipe-left animation.
 */
public final class SwipeToProgressClickListener implements View.OnClickListener {
    public final ActivityVideosFinishedDownload activity;

    public SwipeToProgressClickListener(ActivityVideosFinishedDownload activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Starts the progress screen on top; this activity is not finished here.
        activity.startActivity(new Intent(activity, ProgressVideosActivity.class));
        // The transition has to be applied right after startActivity to affect this launch.
        Animatoo.animateSwipeLeft(activity);
    }
}
