/*
 * Toggles music-stream volume between silent and a fixed level of 7, keeping the SoundView slider
 * and the given view's background in step.
 */
package app.ui.listeners;

import android.media.AudioManager;
import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.utility.SoundView;

public final class MuteToggleListener implements View.OnClickListener {
    public final SoundView soundView;
    public final View view;
    public final AudioManager audioManager;

    public MuteToggleListener(SoundView soundView, View view, AudioManager audioManager) {
        this.soundView = soundView;
        this.view = view;
        this.audioManager = audioManager;
    }

    @Override
    public void onClick(View v) {
        // The slider's progress, not the system volume, picks the branch: progress 0 unmutes to 7,
        // while any other value, e.g. 3, mutes to 0.
        if (soundView.getProgress() == 0) {
            view.setBackgroundResource(R.drawable.roundbg_video_data);
            // Flag 0 changes the volume without showing the system volume panel.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
            soundView.setProgress(7);
        } else {
            view.setBackgroundResource(R.drawable.colorroundbg_large);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            soundView.setProgress(0);
        }
    }
}
