/*
 * Plays the video at a path taken from the launching intent full-screen with ExoPlayer. onCreate
 * restores the saved position and brightness, then waits for Glide to decode a bitmap from that
 * path: if the picture's shape disagrees with the screen orientation it requests the matching
 * orientation, otherwise it calls initview. initview inflates the layout, builds a looping player,
 * wires the seek, speed, lock, mute, resize and save controls, and turns touches on the overlay
 * into seeking, volume, brightness, tap-to-toggle and pinch zoom before intializePlayer loads the
 * media. Per-gesture state sits in instance fields that ACTION_DOWN resets and ACTION_MOVE reads,
 * while lock state, resize mode, speed and the restore flag are static and outlive any one
 * activity instance.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.StatusSavedOnAdListener;
import app.ui.listeners.DelayedHideViewRunnable;
import app.ui.listeners.FinishActivityClickListener;
import app.ui.listeners.UnlockScreenClickListener;
import app.ui.listeners.HideControlsIfPlayingRunnable;
import app.ui.listeners.MuteToggleListener;
import app.ui.listeners.OrientationToggleListener;
import app.ui.listeners.PlayPauseClickListener;
import app.ui.listeners.PlayerAdListener;
import app.ui.listeners.LockScreenClickListener;
import app.ui.listeners.HideUnlockIconAfterTouchRunnable;
import app.ui.listeners.ShowViewClickListener;
import app.ui.listeners.ResizeModeClickListener;
import app.ui.listeners.VolumeChangeListener;
import app.ui.listeners.VolumeLabelListener;
import app.ui.listeners.ViewVisibilityRunnable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.free.video.downloader.save.video.hd.videodownload.AllVDClass;
import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.ConstantForUtils;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.UtilsClass;
import com.free.video.downloader.save.video.hd.videodownload.utility.SoundView;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;
import java.util.Locale;

/**
 * Text for times, speeds and zoom is built by string concatenation and set directly, which is why
 * the lint check is suppressed for the whole class.
 */
@SuppressLint("SetTextI18n")
public class ActivityVideoPlayForDownloadvid extends AppCompatActivity {

    public PlayerView playerView;
    public TextView titleText;
    /**
     * Filled in onCreate from the extras "filePath", "fileName" and "type_"; a mediaType of
     * "download" keeps the save panel hidden, and initview calls equals on it, so it must be
     * non-null before initview runs.
     */
    public String filePath,fileName,mediaType;
    public ExoPlayer player;
    /**
     * Start position in milliseconds, restored from the "currentitemseek" key; intializePlayer
     * passes it to setMediaItem and then sets it back to 0 so a later load starts from the
     * beginning.
     */
    public long resumePosition;
    /**
     * Locks one drag into a single meaning: 0 until the first real move, 1 for a vertical volume
     * or brightness drag, 2 for a horizontal seek drag; only ACTION_DOWN puts it back to 0.
     */
    public int gestureMode = 0;
    public SeekBar seekBar;
    public Handler uiHandler;
    /**
     * downX and downY are moved to the latest point after every ACTION_MOVE, so the direction test
     * compares consecutive events; zoomScale is the running pinch factor.
     */
    public float downX, downY, zoomScale = 1f;
    /**
     * Where and when the finger went down, kept unchanged for the whole gesture so ACTION_UP can
     * tell a tap from a drag.
     */
    public float tapDownX, tapDownY;
    public long tapDownTime;
    /**
     * With D the R.dimen.widthmeasure size, volumeStartY is the down Y minus D and swipeRange is
     * always -D; the move handler uses both to turn finger travel into volume or brightness steps.
     */
    public float swipeRange, volumeStartY;
    /**
     * resumeAfterSeek records that a seek drag paused a playing video so ACTION_UP restarts it;
     * horizontalAllowed and verticalAllowed feed the direction test and change as soon as a drag
     * picks its axis.
     */
    public boolean resumeAfterSeek, controlsVisible, tapPending = true, horizontalAllowed = true, verticalAllowed = true;
    /**
     * seekStartPosition is the seek bar progress at ACTION_DOWN, and drag-seek offsets are added
     * to it; seekProgressAtStart serves the seek bar itself; lastSeekOffset keeps the same offset
     * from being sought twice.
     */
    public int seekStartPosition, startVolume, startBrightnessLevel,
             seekProgressAtStart, lastSeekOffset;
    /**
     * A negative screenBrightness means no window brightness was restored, so initview leaves the
     * window setting alone; seekDownX is the X at ACTION_DOWN that horizontal seek travel is
     * measured from.
     */
    public float screenBrightness = -1f, seekDownX;
    public RelativeLayout sharePanel;
    public Handler progressHandler;
    /**
     * Static, so their values pass from one activity instance to the next, for example across the
     * recreation that follows an orientation request.
     */
    public static boolean screenLocked,playbackRestored;
    public static boolean isActive;
    public boolean multiTouch;
    /**
     * zoomMode picks the resize icon modulo the five drawables; playbackSpeedProgress maps to
     * speed as progress / 10 + 0.5, so the default 5 plays at 1.0X.
     */
    public static int zoomMode, playbackSpeedProgress = 5;
    /**
     * The resize mode names and the drawables below line up by index, five entries each.
     */
    public final String[] resizeModeNames = {"FIT", "FILL", "ZOOM", "FIXED HEIGHT", "FIXED WIDTH"};
    public final int[] drawableList = {
            R.drawable.ic_zoom_view_vid,
            R.drawable.ic_baseline_crop_main_img,
            R.drawable.ic_crop_def_img_24dp,
            R.drawable.ic_zoom_ic_view,
            R.drawable.ic_zoom_video_data
    };

    /**
     * Builds the whole player screen; onCreate's Glide callback calls it only after the intent
     * fields are set, and it ends by loading the media through intializePlayer, applying the saved
     * speed and starting playback.
     */
    public void initview() {
        setContentView(R.layout.activity_vplayer_exo);

        View backButton = findViewById(R.id.backarrow);
        backButton.setOnClickListener(new FinishActivityClickListener(this));

        // Reapplies the brightness saved in onSaveInstanceState so a recreated screen keeps the
        // level chosen by the brightness swipe.
        if (screenBrightness >= 0) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.screenBrightness = screenBrightness;
            getWindow().setAttributes(layoutParams);
        }

        View speedView = findViewById(R.id.speedview);
        controlsVisible = false;
        // Posts the 4000 ms auto-hide of the controls after a tap shows them.
        uiHandler = new Handler();

        titleText = findViewById(R.id.videotitle);
        sharePanel = findViewById(R.id.realtiveShave);
        final ImageView lockButton = findViewById(R.id.unlockbtn);
        final View topBar = findViewById(R.id.toolbar);
        seekBar = findViewById(R.id.dragseek);
        final ImageView playPauseButton = findViewById(R.id.imageButton);
        final TextView currentTimeText = findViewById(R.id.currentprogress);
        final TextView totalTimeText = findViewById(R.id.endprogress);
        final View bottomPanel = findViewById(R.id.bottomview);
        final View touchArea = findViewById(R.id.toucher);
        final View seekTimeContainer = findViewById(R.id.seeklay);
        final TextView seekTimeTextView = findViewById(R.id.seektime);
        final TextView seekOffsetTextView = findViewById(R.id.seekdelay);
        final ImageView zoomButton = findViewById(R.id.aspectbtn);
        progressHandler = new Handler();
        // REPEAT_MODE_ALL makes the single item start over when it ends rather than stopping.
        player = new com.google.android.exoplayer2.SimpleExoPlayer.Builder(this).build();
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        playerView = findViewById(R.id.player);
        playerView.setPlayer(player);
        // For anything other than a download, the save panel is offered only when no file with the
        // same name already exists under Download/<downloadFolderName>/<statusFolderName>, so a
        // video saved once is not offered again.
        if (!mediaType.equals("download")) {
            sharePanel.setVisibility(View.VISIBLE);
            File statusFile = new File(Environment.getExternalStorageDirectory().toString() + File.separator + "Download" + File.separator + ConstantForUtils.downloadFolderName + "/" + ConstantForUtils.statusFolderName + "/" + fileName);
            boolean fileExists = statusFile.exists() && statusFile.isFile();

            if (fileExists) {
                sharePanel.setVisibility(View.GONE);

            } else {
                sharePanel.setVisibility(View.VISIBLE);
            }
        } else {
            sharePanel.setVisibility(View.GONE);
        }
        sharePanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the file to the save helper with a callback; a status of 1 shows an ad
                // whose listener reports the save, and any other status shows the failure toast.
                UtilsClass.sendFileInDownloadFolder(ActivityVideoPlayForDownloadvid.this, fileName, Uri.parse(filePath), true, -1, false, new InterfaceFileChanger() {
                    @Override
                    public void onFileMoved(int status, int pos, String newFilePath) {
                        // The callback can come back after the user has left, so nothing is shown
                        // on an activity that is already finishing.
                        if (ActivityVideoPlayForDownloadvid.this.isFinishing())
                            return;

                        if (status == 1) {
                            AllVDClass.getInstance().DisplayAd(ActivityVideoPlayForDownloadvid.this, false, new StatusSavedOnAdListener(ActivityVideoPlayForDownloadvid.this));
                        } else {
                            UtilsClass.showToastMsg("Failed to Save status", ActivityVideoPlayForDownloadvid.this, false);
                        }

                    }

                });
            }
        });
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        findViewById(R.id.rotateview).setOnClickListener(new OrientationToggleListener(this));
        // Polls the playback position once a second to move the seek bar; it reposts itself until
        // the activity finishes or the player is gone, and skips the update while a drag-seek
        // holds resumeAfterSeek so it does not pull the bar back under the finger.
        final Runnable updateProgressRunnable = new Runnable() {
            @Override
            public void run() {
                if (ActivityVideoPlayForDownloadvid.this.isFinishing() || ActivityVideoPlayForDownloadvid.this.player == null) return;
                if (!resumeAfterSeek) seekBar.setProgress((int) player.getCurrentPosition());
                progressHandler.postDelayed(this, 1000);
            }
        };

        final Runnable hideControlsIfPlaying = new HideControlsIfPlayingRunnable(this, bottomPanel, topBar);
        // Shows the icon of the resize mode kept in the static zoomMode, so a new instance opens
        // with the last chosen mode.
        zoomButton.setImageResource(drawableList[zoomMode % drawableList.length]);
        zoomText = findViewById(R.id.aspecttext);

        zoomButton.setOnClickListener(new ResizeModeClickListener(this, zoomButton, hideControlsIfPlaying));
        // Only when playback starts are the duration label and seek bar maximum set, since
        // duration is only reliable once media is playing; pausing stops the one-second position
        // poll.
        player.addListener(new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                if (player == null) return;
                if (isPlaying) {
                    playPauseButton.setImageResource(R.drawable.ic_baseline_data_image);
                    totalTimeText.setText(milltominute(player.getDuration()));
                    seekBar.setMax((int) player.getDuration());
                    progressHandler.postDelayed(updateProgressRunnable, 0);
                } else {
                    playPauseButton.setImageResource(R.drawable.ic_baseline_view_data_24);
                    progressHandler.removeCallbacks(updateProgressRunnable);
                }
            }
        });

        // Seeks go to the nearest sync frame, which keeps the many seeks sent during a drag fast
        // at the cost of exact position.
        player.setSeekParameters(SeekParameters.CLOSEST_SYNC);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    player.seekTo(progress);
                    seekTimeTextView.setText(milltominute(progress));
                    seekOffsetTextView.setText("[" + milltominute(progress - seekProgressAtStart) + "]");
                }
                currentTimeText.setText(milltominute(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Playback pauses while the thumb is held and play is called again on release
                // whatever the state was before.
                seekProgressAtStart = seekBar.getProgress();
                seekTimeContainer.setVisibility(View.VISIBLE);
                player.pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekTimeContainer.setVisibility(View.GONE);
                player.play();
            }
        });

        final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        final SoundView volumeView = findViewById(R.id.volumeview);
        final TextView volumeLabel = findViewById(R.id.progresstext);
        final ImageView volumeIcon = findViewById(R.id.volumeicon);
        final View volumeContainer = findViewById(R.id.volumecontainer);
        final View muteButton = findViewById(R.id.muteview);
        final SoundView brightnessView = findViewById(R.id.brightview);
        final TextView brightnessLabel = findViewById(R.id.brightprogresstext);
        final View brightnessContainer = findViewById(R.id.brightcontainer);

        // The mute button, the volume bar and its label and icon all share the same AudioManager
        // and bar through these listeners.
        muteButton.setOnClickListener(new MuteToggleListener(volumeView, muteButton, audioManager));
        brightnessView.setOnsoundProgressChangeListner(new VolumeLabelListener(brightnessLabel));
        volumeView.setOnsoundProgressChangeListner(new VolumeChangeListener(volumeLabel, volumeIcon, muteButton));

        // Pinch zoom is fed every event while the screen is unlocked, alongside the one-finger
        // gestures below.
        ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(this, new MyOnScaleGestureListener());
        touchArea.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if (!screenLocked) scaleGestureDetector.onTouchEvent(motionEvent);
                // A second finger going down marks the gesture as multi-touch; ACTION_DOWN and
                // ACTION_MOVE are then ignored until ACTION_UP clears the flag, so a pinch never
                // seeks or changes volume.
                if (motionEvent.getAction() == MotionEvent.ACTION_POINTER_2_DOWN && motionEvent.getPointerCount() == 2)
                    multiTouch = true;
                // Resets all gesture state and records the starting finger position, seek
                // position, volume and brightness level that every later move is measured from.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && !multiTouch) {
                    downX = motionEvent.getX();
                    downY = motionEvent.getY();
                    tapDownX = motionEvent.getX();
                    tapDownY = motionEvent.getY();
                    tapDownTime = System.currentTimeMillis();
                    volumeStartY = downY - getResources().getDimensionPixelSize(R.dimen.widthmeasure);
                    swipeRange = volumeStartY - downY;
                    startVolume = volumeView.getProgress();
                    startBrightnessLevel = brightnessView.getProgress();
                    tapPending = true;
                    horizontalAllowed = true;
                    verticalAllowed = true;
                    gestureMode = 0;
                    resumeAfterSeek = false;
                    seekDownX = motionEvent.getX();
                    seekStartPosition = seekBar.getProgress();
                } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && !multiTouch) {
                    // A locked screen ignores drags; taps still reach ACTION_UP so the unlock icon
                    // can be shown.
                    if (screenLocked) return false;
                    float deltaX = motionEvent.getX() - downX;
                    float deltaY = motionEvent.getY() - downY;
                    // Horizontal wins when the drag is not already vertical and either this move
                    // has |deltaX| at least |deltaY| or horizontal was already chosen
                    // (horizontalAllowed is false); a move with zero travel before any direction
                    // is set is ignored.
                    if (tapPending && deltaX == 0f && deltaY == 0f) {
                        // waiting for first move
                    } else if (!(horizontalAllowed && Math.abs(deltaX) < Math.abs(deltaY)) && gestureMode != 1) {
                        // horizontal drag seeks
                        if (verticalAllowed || gestureMode == 2) {
                            // The first horizontal move fixes the gesture as a seek: a playing
                            // video is paused and remembered for resuming, and the seek readout
                            // and bottom bar are shown.
                            if (gestureMode == 0) {
                                if (player.isPlaying()) {
                                    resumeAfterSeek = true;
                                    player.pause();
                                }
                                horizontalAllowed = false;
                                tapPending = false;
                                verticalAllowed = true;
                                gestureMode = 2;
                                playPauseButton.setVisibility(View.GONE);
                                bottomPanel.setVisibility(View.VISIBLE);
                                seekTimeContainer.setVisibility(View.VISIBLE);
                            }

                            float horizontalDelta = motionEvent.getX() - seekDownX;
                            // A swipe across the full width of the touch area equals 60 seconds;
                            // on a 1080 px wide area, 270 px right of seekDownX gives 15000 ms
                            // added to seekStartPosition.
                            int seekOffset = (int) ((horizontalDelta * 60000f / touchArea.getWidth()));
                            // Seeks only when the whole-millisecond offset changed since the last
                            // move, so repeated moves with the same offset do not resend the same
                            // seek.
                            if (lastSeekOffset != seekOffset) {
                                player.seekTo(seekStartPosition + seekOffset);
                                seekBar.setProgress(seekStartPosition + seekOffset);
                                seekTimeTextView.setText(milltominute(seekBar.getProgress()));
                                seekOffsetTextView.setText("[" + milltominute(seekOffset) + "]");
                            }
                            lastSeekOffset = seekOffset;
                        }
                    } else {
                        // vertical drag changes volume (right half) or brightness (left half)
                        if (gestureMode == 0) {
                            gestureMode = 1;
                            tapPending = false;
                            horizontalAllowed = true;
                            verticalAllowed = false;
                            // The side is chosen once, from where the first vertical move lands:
                            // the right half adjusts volume and the left half brightness.
                            if (motionEvent.getX() > v.getWidth() / 2f) {
                                volumeContainer.setVisibility(View.VISIBLE);
                            } else {
                                brightnessContainer.setVisibility(View.VISIBLE);
                            }
                        }

                        // Works out to newValue = (Y at ACTION_DOWN − current Y) × max / D, where
                        // D is the widthmeasure dimension; with max 15 and D 300 px, a finger 60
                        // px above where it went down gives 3, added to the level saved at
                        // ACTION_DOWN.
                        float changeY = (volumeStartY - motionEvent.getY()) * volumeView.getMaxprogess() / swipeRange;
                        int newValue = (int) (volumeView.getMaxprogess() - changeY);

                        if (volumeContainer.getVisibility() == View.VISIBLE) {
                            int newVolume = startVolume + newValue;
                            // Past the bar's maximum only the bar is pinned to max, and below zero
                            // only the bar is set to 0; the stream volume is changed only for
                            // values inside the range.
                            if (newVolume <= volumeView.getMaxprogess()) {
                                if (newVolume < 0) {
                                    volumeView.setProgress(0);
                                } else {
                                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
                                    volumeView.setProgress(newVolume);
                                }
                            } else {
                                volumeView.setProgress(volumeView.getMaxprogess());
                            }
                        } else {
                            int newBrightness = startBrightnessLevel + newValue;
                            if (newBrightness <= brightnessView.getMaxprogess()) {
                                if (newBrightness < 0) {
                                    brightnessView.setProgress(0);
                                } else {
                                    WindowManager.LayoutParams layoutParams = ActivityVideoPlayForDownloadvid.this.getWindow().getAttributes();
                                    // The brightness bar runs 0 to 15 (set below in initview), so
                                    // dividing by 15 gives the window's 0 to 1 brightness; level 9
                                    // gives 0.6.
                                    layoutParams.screenBrightness = newBrightness / 15.0f;
                                    ActivityVideoPlayForDownloadvid.this.getWindow().setAttributes(layoutParams);
                                    brightnessView.setProgress(newBrightness);
                                }
                            } else {
                                brightnessView.setProgress(brightnessView.getMaxprogess());
                            }
                        }
                    }
                    // Update gesture references
                    downX = motionEvent.getX();
                    downY = motionEvent.getY();
                } else if (motionEvent.getPointerCount() == 1 && motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // The finger lift that ends a pinch only clears the multi-touch flag and is
                    // not treated as a tap.
                    if (multiTouch) {
                        multiTouch = false;
                    } else {
                        seekTimeContainer.setVisibility(View.GONE);
                        if (resumeAfterSeek) player.play();
                        resumeAfterSeek = false;
                        // When locked, a touch shows the unlock icon for 2000 ms, and only if it
                        // was hidden, so repeated touches do not stack hide calls.
                        if (ActivityVideoPlayForDownloadvid.screenLocked) {
                            if (lockButton.getVisibility() == View.GONE) {
                                lockButton.setVisibility(View.VISIBLE);
                                new Handler().postDelayed(new HideUnlockIconAfterTouchRunnable(ActivityVideoPlayForDownloadvid.this, lockButton), 2000);
                            }
                        } else {
                            Handler handler;
                            Runnable runnable;
                            long delay;
                            // Any movement between down and up, or a hold longer than 1000 ms,
                            // counts as a drag: the volume, brightness and control views are
                            // handed to ViewVisibilityRunnable 300 ms later instead of toggling
                            // the controls.
                            if (motionEvent.getX() != tapDownX || motionEvent.getY() != tapDownY || System
                                    .currentTimeMillis() - tapDownTime > 1000) {
                                handler = new Handler();
                                final View volumeContainerView = volumeContainer;
                                final View brightnessContainerView = brightnessContainer;
                                final View bottomBarView = bottomPanel;
                                final View topBarView = topBar;
                                final ImageView playPauseButtonView = playPauseButton;
                                runnable = new ViewVisibilityRunnable(ActivityVideoPlayForDownloadvid.this, volumeContainerView, brightnessContainerView, bottomBarView, topBarView, playPauseButtonView);
                                delay = 300;
                                handler.postDelayed(runnable, delay);
                            } else {
                                speedView.setVisibility(View.GONE);
                                // A short tap toggles the controls: if shown, they and the system
                                // bars are hidden; if hidden, they are shown and
                                // hideControlsIfPlaying is posted to run 4000 ms later.
                                if (controlsVisible) {
                                    hideSystemUi();
                                    bottomPanel.setVisibility(View.GONE);
                                    topBar.setVisibility(View.GONE);
                                } else {
                                    controlsVisible = true;
                                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                                    playPauseButton.setVisibility(View.VISIBLE);
                                    bottomPanel.setVisibility(View.VISIBLE);
                                    topBar.setVisibility(View.VISIBLE);
                                    handler = uiHandler;
                                    runnable = hideControlsIfPlaying;
                                    delay = 4000;
                                    handler.postDelayed(runnable, delay);
                                }
                            }
                        }
                    }
                }
                return false;
            }
        });

        View lockVideoButton = findViewById(R.id.lockbtn);
        final ImageView unlockButtonRef = lockButton;
        lockVideoButton.setOnClickListener(new LockScreenClickListener(this, bottomPanel, topBar, unlockButtonRef));
        lockButton.setOnClickListener(new UnlockScreenClickListener(this, lockButton, bottomPanel, topBar));
        // The volume bar uses the music stream's own range so its values can be passed straight to
        // setStreamVolume.
        volumeView.setMaxprogress(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeView.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

        // A negative window brightness means no override is set; it is shown as 0.5, which puts
        // the 0 to 15 bar at 7.
        float currentBrightness = getWindow().getAttributes().screenBrightness;
        if (currentBrightness < 0)
            currentBrightness = 0.5f;
        brightnessView.setMaxprogress(15);
        brightnessView.setProgress((int) (currentBrightness * 15));
        intializePlayer();
        // The saved speed applies to a new player at once, not only after the bar moves.
        player.setPlaybackParameters(new PlaybackParameters(playbackSpeedProgress / 10f + .5f));
        Button speedButton = findViewById(R.id.speedbtn);
        final View speedPanel = speedView;
        speedButton.setOnClickListener(new ShowViewClickListener(speedPanel));
        final SeekBar speedSeekBar = findViewById(R.id.speedseekbar);
        final TextView speedTextView = findViewById(R.id.speedtextview);
        speedSeekBar.setProgress(playbackSpeedProgress);
        // Progress 5 shows "1.0X" and progress 0 "0.5X"; the label, the button text and the player
        // speed all use the same formula.
        speedButton.setText(playbackSpeedProgress / 10f + .5f + "X");
        speedTextView.setText(playbackSpeedProgress / 10f + .5f + "X");

        speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Stored in the static field so the next player instance starts at this speed.
                playbackSpeedProgress = progress;
                PlaybackParameters playbackParameters = new PlaybackParameters(playbackSpeedProgress / 10f + .5f);
                player.setPlaybackParameters(playbackParameters);
                speedButton.setText(playbackSpeedProgress / 10f + .5f + "X");
                speedTextView.setText(playbackSpeedProgress / 10f + .5f + "X");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The speed panel is hidden 3000 ms after the user lets go of the speed bar.
                new Handler().postDelayed(new DelayedHideViewRunnable(ActivityVideoPlayForDownloadvid.this, speedPanel), 3000);
            }
        });
        if (player != null) player.play();
    }

    @Override
    public void onBackPressed() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.getPlaybackState();
        }
        AllVDClass.getInstance().DisplayAd(ActivityVideoPlayForDownloadvid.this, playbackAdInterval == 1, new PlayerAdListener(this));
    }

    /**
     * Read in onCreate from the default SharedPreferences key "ad_every_time_playback_ad", with 0
     * when the key is absent.
     */
    public int playbackAdInterval = 0;

    @Override
    public void onPause() {

        super.onPause();

        if (player != null) {

            player.setPlayWhenReady(false);
            player.getPlaybackState();

        }

    }

    /**
     * Besides hiding the status and navigation bars in immersive mode, it clears controlsVisible,
     * which the tap handler reads to decide whether the next tap shows or hides the controls.
     */
    public final void hideSystemUi() {
        controlsVisible = false;
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Loads filePath into the player at resumePosition and prepares it; an empty path loads
     * nothing, and the title falls back to the last path segment when fileName is empty, so
     * "/a/b/clip.mp4" shows "clip.mp4".
     */
    public void intializePlayer() {
        MediaItem mediaItem;
        if (!filePath.isEmpty()) {

            mediaItem = MediaItem.fromUri(Uri.parse(filePath));
            if (player != null) {
                player.setMediaItem(mediaItem, resumePosition);
                resumePosition = 0;
                if (fileName.isEmpty()) {
                    titleText.setText(new File(filePath).getName());
                } else {
                    titleText.setText(fileName);
                }
                player.prepare();
            }
        }
    }

    public TextView zoomText;

    /**
     * Formats milliseconds as mm:ss, or hh:mm:ss when the hour part is non-zero, with a leading
     * minus for negative input; 65000 gives "01:05", 3725000 gives "01:02:05", -15000 gives
     * "-00:15", and hours wrap at 24.
     */
    public String milltominute(long millis) {
        String finalTimerString = "";
        boolean isNegative = false;

        if (millis < 0) {
            isNegative = true;
            millis = Math.abs(millis);
        }
        // Converting total duration into time
        int hours = (int) (millis / 3600000 % 24);
        int minutes = (int) ((millis / 60000) % 60);
        int seconds = (int) (millis / 1000) % 60;
        // Add hours if there
        if (hours == 0) {
            finalTimerString = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        } else {
            finalTimerString = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        }
        // return timer string
        if (isNegative) {
            finalTimerString = "-" + finalTimerString;
        }
        return finalTimerString;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        zoomScale = 1f;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            filePath = extras.getString("filePath");
            mediaType = extras.getString("type_");
            fileName = extras.getString("fileName");
        }
        if (savedInstanceState != null) {
            resumePosition = savedInstanceState.getLong("currentitemseek", 0);
            screenBrightness = savedInstanceState.getFloat("windowbright", -1f);
        }
        // From Android P on, lets the video extend into a display cutout on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        SharedPreferences adPrefs = PreferenceManager.getDefaultSharedPreferences(AllVDClass.getInstance());
        playbackAdInterval = adPrefs.getInt("ad_every_time_playback_ad", 0);
        // initview is called only from this callback, so the player screen is built only once
        // Glide has delivered a bitmap decoded from filePath.
        Glide.with(this).asBitmap().load(filePath).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                boolean isLandscapeVideo = bitmap.getWidth() > bitmap.getHeight();
                int currentOrientation = getResources().getConfiguration().orientation;
                // When the static restore flag is set, the orientation check is skipped, the
                // screen is built at once and the flag is cleared.
                if (playbackRestored) {
                    initview();
                    playbackRestored = false;
                } else {
                    playbackRestored = false;
                    // A wider-than-tall picture shown in portrait requests sensor landscape, and a
                    // picture that is not wider than tall (square included) shown in landscape
                    // requests sensor portrait; in those two cases initview is not called here.
                    if (isLandscapeVideo && currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    } else if (!isLandscapeVideo && currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    } else {
                        initview();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Stops, detaches the surface and releases the player so its decoder and surface are freed
        // with the activity.
        hideSystemUi();
        if (player != null) {
            player.stop();
            player.setVideoSurface(null);
            player.release();

        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the system bars again each time the activity comes back to the foreground.
        hideSystemUi();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Brightness is always saved, while the position is saved only when the static restore
        // flag is set; otherwise onCreate restores 0.
        outState.putFloat("windowbright", getWindow().getAttributes().screenBrightness);
        if (playbackRestored)
            outState.putLong("currentitemseek", player.getCurrentPosition());
    }

    /**
     * Scales the player view with a pinch, tracking the running factor in zoomScale and showing it
     * as a percentage while the pinch lasts.
     */
    public class MyOnScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // zoomScale keeps multiplying even outside 0.25 to 4, but only values inside that
            // range reach the view; a scale of 1.0 shows "222%".
            zoomScale *= detector.getScaleFactor();
            if ((zoomScale > 4f) || (zoomScale < 0.25f)) {
                // outside the allowed zoom range
            } else {
                playerView.setScaleX(zoomScale);
                playerView.setScaleY(zoomScale);
                zoomText.setText((int) (zoomScale * 1000f / 4.5f) + "%");
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            zoomText.setVisibility(View.VISIBLE);
            // Starting from the view's real scale makes each pinch continue from what is shown
            // rather than from a value that drifted out of range.
            zoomScale = playerView.getScaleX();
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            zoomText.setVisibility(View.GONE);
            // Drops any out-of-range factor left over from the pinch by resyncing with the scale
            // the view actually has.
            zoomScale = playerView.getScaleX();
        }
    }
}
