/*
 * Full-screen preview of one wallpaper, received in the launching intent as a serialized
 * DataWallpaperList.DataList under "data_model". The activity finishes at once when the extras or
 * the model are missing. The kind stored under "extra_type" chooses how the preview is shown.
 * "livewallpaper" (and "edgewallpaper", which is mapped to it) plays the preview URL muted and
 * looping in ExoPlayer, swapping out the still image and spinner once the player reports ready.
 * Any other kind loads the preview image with Glide. The set button shows an ad with
 * WallPaperViewAdAction, and permissionListener downloads the UHD image through
 * UtilsClass.DownloadAndSetWallPaper for the resolved kind. onPause, onResume and onDestroy pause,
 * resume and release the player.
 */
package com.free.video.downloader.save.video.hd.videodownload.wallpaperhd;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.wallpaper.listeners.WallPaperViewAdAction;
import app.wallpaper.listeners.WallPaperViewAdListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.free.video.downloader.save.video.hd.videodownload.AllVDClass;
import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.AdmobBannerBaseActivity;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.UtilsClass;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.gun0912.tedpermission.PermissionListener;

import java.io.File;
import java.util.List;

public class ActivityWallPaperViewScreen extends AdmobBannerBaseActivity implements View.OnClickListener {

    public ImageView backButton;
    public TextView setWallpaperButton;
    public ImageView previewImage;
    public ProgressBar progressBar;
    /**
     * Stays null until it is read from the extras; a null value makes onCreate finish and return.
     */
    public DataWallpaperList.DataList wallpaperItem = null;

    /**
     * Assigned at the end of onCreate, so it stays null when onCreate returns early because of
     * missing data.
     */
    public PermissionListener permissionListener;
    public PlayerView playerView;
    public ExoPlayer exoPlayer;

    public SharedPreferences defaultPrefs;

    /**
     * May be rewritten from "edgewallpaper" to "livewallpaper" in onCreate; onPause, onResume and
     * onDestroy read the rewritten value.
     */
    public String wallpaperType = "";

    public boolean bannerShown = false;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_wallpaper_view_screen);

        playerView = findViewById(R.id.player_view);
        backButton = findViewById(R.id.imgBack);
        setWallpaperButton = findViewById(R.id.tv_set_walpaper);
        previewImage = findViewById(R.id.imgPreview);
        progressBar = findViewById(R.id.imgProgress);

        Bundle extras = this.getIntent().getExtras();

        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(AllVDClass.getInstance());
        wallpaperType = defaultPrefs.getString("extra_type", "livewallpaper");

        if (!bannerShown) {
            bannerShown = true;
            ShowSmallBannerAd();
        }

        // Both the missing-extras and the null-model paths finish before any player is built, so
        // onDestroy later finds exoPlayer null and skips the release.
        if (extras != null) {
            wallpaperItem = (DataWallpaperList.DataList) extras.getSerializable("data_model");
            // Edge wallpapers are previewed and applied exactly like live ones from here on.
            if (wallpaperType.equalsIgnoreCase("edgewallpaper")) {
                wallpaperType = "livewallpaper";
            }
        } else {
            finish();
            return;
        }

        if (wallpaperItem == null) {
            finish();
            return;
        }

        // Stays visible until the player reports ready or the Glide request ends.
        progressBar.setVisibility(View.VISIBLE);
        if (wallpaperType.equalsIgnoreCase("livewallpaper")) {

            // REPEAT_MODE_ALL and zero volume make the preview loop silently; the controller is
            // hidden so only the video shows.
            exoPlayer = new com.google.android.exoplayer2.SimpleExoPlayer.Builder(ActivityWallPaperViewScreen.this).build();
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
            playerView.hideController();
            playerView.setPlayer(exoPlayer);
            exoPlayer.setVolume(0f);

            // When the converted URL is empty, no media item is set, the player never reaches
            // STATE_READY, and the still image and spinner stay on screen.
            String videoUrl = UtilsClass.originalURL(wallpaperItem.getPreviewImg());
            if (!videoUrl.isEmpty()) {
                MediaItem mediaItem = MediaItem.fromUri(Uri.parse(videoUrl));
                if (exoPlayer != null) {
                    exoPlayer.setMediaItem(mediaItem);
                    exoPlayer.prepare();
                }
            }

            // Every override except onPlayerStateChanged only forwards to the interface default.
            exoPlayer.addListener(new Player.EventListener() {
                @Override
                public void onIsLoadingChanged(boolean isLoading) {
                    Player.EventListener.super.onIsLoadingChanged(isLoading);
                }

                @Override
                public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                    Player.EventListener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
                }

                @Override
                public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                    Player.EventListener.super.onMediaItemTransition(mediaItem, reason);
                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    Player.EventListener.super.onIsPlayingChanged(isPlaying);
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int state) {
                    // Runs on every state or playWhenReady change that reports STATE_READY, not
                    // only the first one, and each time it hides the image and spinner and calls
                    // play().
                    if (state == ExoPlayer.STATE_READY) {
                        if (exoPlayer != null) {
                            previewImage.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            playerView.setVisibility(View.VISIBLE);
                            exoPlayer.play();
                        }
                    }
                }
            });

            // Asks the player to start as soon as it is prepared, alongside the play() call in the
            // listener.
            exoPlayer.setPlayWhenReady(true);
        } else {
            // The listener is registered as a default on this activity's Glide request manager.
            // Returning false from both callbacks lets Glide finish its normal handling, such as
            // putting the loaded image into previewImage.
            Glide.with(ActivityWallPaperViewScreen.this)
                    .addDefaultRequestListener(new RequestListener<Object>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
                            previewImage.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
                            previewImage.setVisibility(View.VISIBLE);
                            if (wallpaperType.equalsIgnoreCase("livewallpaper")) {
                                progressBar.setVisibility(View.VISIBLE);
                            } else {
                                progressBar.setVisibility(View.GONE);
                            }
                            return false;
                        }
                    })
                    .load(wallpaperItem.getPreviewImg())
                    .into(previewImage);
        }


        backButton.setOnClickListener(this);
        setWallpaperButton.setOnClickListener(this);

        permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                // permission granted
                File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // Passes the resolved kind, so an edge wallpaper is downloaded and set as
                // "livewallpaper".
                if (wallpaperType.equalsIgnoreCase("livewallpaper")) {
                    UtilsClass.DownloadAndSetWallPaper(ActivityWallPaperViewScreen.this, wallpaperItem.getUhdImg(), "livewallpaper");
                } else {
                    UtilsClass.DownloadAndSetWallPaper(ActivityWallPaperViewScreen.this, wallpaperItem.getUhdImg(), "wallpaper");
                }
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                // On denial the user only sees a toast and nothing is downloaded.
                UtilsClass.showToastMsg("Storage permission denied !", ActivityWallPaperViewScreen.this, false);
            }
        };
    }

    @Override
    public void onDestroy() {
        // The player is stopped, detached from its surface, released and nulled, in that order;
        // the null makes the later pause and resume checks skip it.
        if (wallpaperType.equalsIgnoreCase("livewallpaper")) {
            if (exoPlayer != null) {
                exoPlayer.stop();
                exoPlayer.clearVideoSurface();
                exoPlayer.release();
                exoPlayer = null;
            }
        }
        // Ad data is released and UtilsClass.cancelRetroCall is called before the superclass
        // teardown.
        releaseAdData();
        UtilsClass.cancelRetroCall();
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        // The back action goes through an ad first; super.onBackPressed() is not called, and the
        // follow-up is left to WallPaperViewAdListener.
        AllVDClass.getInstance().DisplayAd(ActivityWallPaperViewScreen.this, false, new WallPaperViewAdListener(ActivityWallPaperViewScreen.this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_set_walpaper) {
            // show action ads dialog
            AllVDClass.getInstance().DisplayAd(ActivityWallPaperViewScreen.this, false, new WallPaperViewAdAction(ActivityWallPaperViewScreen.this));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing only clears playWhenReady, so the prepared media and position are kept for
        // onResume.
        if (wallpaperType.equalsIgnoreCase("livewallpaper")) {
            if (exoPlayer != null) {
                exoPlayer.setPlayWhenReady(false);
                exoPlayer.getPlaybackState();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wallpaperType.equalsIgnoreCase("livewallpaper")) {
            if (exoPlayer != null) {
                // Sets playWhenReady again, so playback continues from where onPause stopped.
                exoPlayer.setPlayWhenReady(true);
                exoPlayer.getPlaybackState();
            }
        }
    }
}
