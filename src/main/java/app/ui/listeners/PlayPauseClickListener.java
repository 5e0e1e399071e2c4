package app.ui.listeners;

import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityVideoPlayForDownloadvid;
import com.google.android.exoplayer2.Player;

/**
 * Toggles the player between playing and paused.
 *
 * Does nothing while the activity has no player.
 */
public final class PlayPauseClickListener implements View.OnClickListener {

    /** The Activity hosting the player. */
    public final ActivityVideoPlayForDownloadvid activity;

    /**
     * Holds the activity, and the player is looked up again on each click.
     */
    public PlayPauseClickListener(ActivityVideoPlayForDownloadvid activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Read once, so the null check and the toggle use the same player instance.
        Player p = activity.player;
        if (p == null) {
            return;
        }
        if (p.isPlaying()) {
            p.pause();
        } else {
            p.play();
        }
    }
}
