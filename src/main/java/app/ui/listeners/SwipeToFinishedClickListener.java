package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityVideosFinishedDownload;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ProgressVideosActivity;

/**
 * Listener for swipe to finished click.
 * Opens the finished downloads screen from ProgressVideosActivity with a swipe-right animation.
 */
public final class SwipeToFinishedClickListener implements View.OnClickListener {
    public final ProgressVideosActivity activity;

    public SwipeToFinishedClickListener(ProgressVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Opens the finished list on top; this activity is not finished here.
        activity.startActivity(new Intent(activity, ActivityVideosFinishedDownload.class));
        // Swipe-right mirrors the swipe-left used for the opposite move; it must follow
        // startActivity directly.
        Animatoo.animateSwipeRight(activity);
    }
}
