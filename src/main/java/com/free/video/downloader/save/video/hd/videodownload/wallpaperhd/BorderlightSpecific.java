/*
 * A live wallpaper service that loops a video behind the home screen. Each engine reads the video
 * URI stored under "livewallURL" in the default preferences when it is built. It plays the video
 * on the surface when the surface is created, pauses when the surface goes away, and frees the
 * player when the engine is destroyed.
 */
package com.free.video.downloader.save.video.hd.videodownload.wallpaperhd;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.free.video.downloader.save.video.hd.videodownload.AllVDClass;

public class BorderlightSpecific extends WallpaperService  {

    /**
     * One field shared by every engine of this service; each new engine sets it again.
     */
    public SharedPreferences preferences;

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    public class VideoEngine extends Engine {
        public MediaPlayer mediaPlayer = null;

        public VideoEngine() {
            preferences = PreferenceManager.getDefaultSharedPreferences(AllVDClass.getInstance());

            // The path is read only once per engine, so a new path takes effect only when a new
            // engine is created.
            String videoPath = preferences.getString("livewallURL","");

            // A missing or empty path leaves mediaPlayer null, and every callback below then does
            // nothing, so no video plays.
            if (!(videoPath == null || videoPath.isEmpty())) {

                mediaPlayer = MediaPlayer.create(getBaseContext(), Uri.parse(videoPath));
                // create() returns null when the video cannot be opened
                if (mediaPlayer != null) {
                    mediaPlayer.setLooping(true);
                }
            }
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(holder.getSurface());
                mediaPlayer.start();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            // Paused only: a new surface may follow, and onSurfaceCreated plays on it again.
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        }

        @Override
        public void onDestroy() {
            if (mediaPlayer != null) {
                // The player is reset and then released. Setting the field to null afterwards
                // keeps any later callback from touching the freed player.
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }
}
