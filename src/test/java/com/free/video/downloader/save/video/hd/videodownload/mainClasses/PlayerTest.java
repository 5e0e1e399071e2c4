/*
 * Drives the video player activity through its buttons, seek bars and swipe gestures. sound()
 * writes a short PCM file. open() starts the activity on it through an ActivityController and
 * waits until ExoPlayer is playing, and close() tears that controller down. A test that opens a
 * second player calls close() first, so only one activity holds a player at a time. resetStatics
 * runs before each test because the lock, restore, zoom and speed settings are static fields
 * shared by every instance.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.free.video.downloader.save.video.hd.videodownload.AppStart;
import com.free.video.downloader.save.video.hd.videodownload.R;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/** The video player (job V7), opened with the extras its callers send. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Holds the latest activity's controller so that close() can pause, stop and destroy it and
     * release its player. Each open() replaces it.
     */
    private ActivityController<ActivityVideoPlayForDownloadvid> controller;

    @Before
    public void resetStatics() {
        // These static fields outlive a single activity, and the last part of the first test
        // relies on that. Each test therefore starts with lock off, no restore, zoom mode 0 and a
        // speed progress of 5.
        ActivityVideoPlayForDownloadvid.screenLocked = false;
        ActivityVideoPlayForDownloadvid.playbackRestored = false;
        ActivityVideoPlayForDownloadvid.zoomMode = 0;
        ActivityVideoPlayForDownloadvid.playbackSpeedProgress = 5;
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** A ten-second silent WAV: ExoPlayer plays it under Robolectric, where video isn't decoded. */
    static File sound(File file) throws Exception {
        file.getParentFile().mkdirs();
        // DataOutputStream writes big-endian, but WAV header fields are little-endian, which is
        // why every integer goes through Integer.reverseBytes.
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeBytes("RIFF");
            // The RIFF size counts the 36 header bytes after this field plus the 160000 data
            // bytes.
            out.writeInt(Integer.reverseBytes(36 + 160000));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeInt(Integer.reverseBytes(0x00010001)); // PCM, mono
            // A sample rate of 8000 frames a second at 2 bytes a frame gives the byte rate of
            // 16000. The 160000 data bytes are 80000 frames, which is ten seconds.
            out.writeInt(Integer.reverseBytes(8000));
            out.writeInt(Integer.reverseBytes(16000));
            out.writeInt(Integer.reverseBytes(0x00100002)); // 2 bytes a frame, 16 bits
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(160000));
            out.write(new byte[160000]);
        }
        return file;
    }

    /**
     * Starts the activity with the extras its callers send, then polls up to 300 idle steps until
     * a player exists and plays, because ExoPlayer prepares after setup. Playback itself is not
     * asserted here.
     */
    private ActivityVideoPlayForDownloadvid open(String path, String type, String name) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityVideoPlayForDownloadvid.class)
                .putExtra("filePath", path).putExtra("type_", type).putExtra("fileName", name);
        controller = Robolectric.buildActivity(ActivityVideoPlayForDownloadvid.class, intent).setup();
        ActivityVideoPlayForDownloadvid activity = controller.get();
        for (int i = 0; i < 300 && (activity.player == null || !activity.player.isPlaying()); i++) AppStart.idle(1);
        return activity;
    }

    private static void click(ActivityVideoPlayForDownloadvid a, int id) {
        a.findViewById(id).performClick();
    }

    @Test
    public void downloadedFilePlaysWithItsControls() throws Exception {
        File file = sound(new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "clip.wav"));
        ActivityVideoPlayForDownloadvid a = open(file.getPath(), "download", "");
        assertTrue(a.player.isPlaying());
        assertEquals("clip.wav", ((TextView) a.findViewById(R.id.videotitle)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.realtiveShave).getVisibility());

        // The play button toggles playWhenReady. One idle step lets the pause take effect before
        // the check.
        click(a, R.id.imageButton);
        AppStart.idle(1);
        assertFalse(a.player.getPlayWhenReady());
        click(a, R.id.imageButton);
        assertTrue(a.player.getPlayWhenReady());

        AudioManager audio = (AudioManager) a.getSystemService(Context.AUDIO_SERVICE);
        // Mute sets the music stream to 0 and shows 0 in the volume text. A second tap brings back
        // the level of 7.
        click(a, R.id.muteview);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("0", ((TextView) a.findViewById(R.id.progresstext)).getText().toString());
        click(a, R.id.muteview);
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Five taps go FILL, ZOOM, FIXED HEIGHT, FIXED WIDTH and back to FIT.
        PlayerView playerView = a.findViewById(R.id.player);
        TextView label = a.findViewById(R.id.aspecttext);
        // The first tap gives resize mode 1, labelled FILL. Four more taps wrap back to mode 0,
        // labelled FIT, so the cycle has five entries.
        click(a, R.id.aspectbtn);
        assertEquals(1, playerView.getResizeMode());
        assertEquals("FILL", label.getText().toString());
        for (int i = 0; i < 4; i++) click(a, R.id.aspectbtn);
        assertEquals(0, playerView.getResizeMode());
        assertEquals("FIT", label.getText().toString());

        ((SeekBar) a.findViewById(R.id.speedseekbar)).setProgress(15);
        // A progress of 15 on the speed bar sets a speed of 2.0 on the player and 2.0X on the
        // speed button.
        assertEquals(2.0f, a.player.getPlaybackParameters().speed, 0f);
        assertEquals("2.0X", ((Button) a.findViewById(R.id.speedbtn)).getText().toString());

        // The rotate button asks for sensor landscape orientation.
        click(a, R.id.rotateview);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, a.getRequestedOrientation());

        // Back pauses the player and finishes the activity. The idle step lets the pause be
        // applied before the checks.
        a.onBackPressed();
        AppStart.idle(1);
        assertFalse(a.player.getPlayWhenReady());
        assertTrue(a.isFinishing());
        // The chosen speed carries over to the next video's player.
        close();
        // A new activity opened after the old one was destroyed still plays at 2.0. This is why
        // resetStatics puts playbackSpeedProgress back to 5 before each test.
        assertEquals(2.0f, open(file.getPath(), "download", "").player.getPlaybackParameters().speed, 0f);
    }

    /**
     * Sends down, move and up events at 0, 10 and 20 ms with no meta state, so the touch view sees
     * one drag from (x0, y0) to (x1, y1).
     */
    private static void swipe(View view, float x0, float y0, float x1, float y1) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void swipesSetVolumeBrightnessAndPosition() throws Exception {
        File file = sound(new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "swipe.wav"));
        ActivityVideoPlayForDownloadvid a = open(file.getPath(), "download", "");
        View touch = a.findViewById(R.id.toucher);
        // The vertical swipe range comes from the widthmeasure dimension, and 0.4 of it is the
        // lift that the volume and brightness checks expect.
        float w = touch.getWidth(), up = a.getResources().getDimensionPixelSize(R.dimen.widthmeasure) * 0.4f;

        // Up 40 % of the swipe range adds 6 of 15 to the level read at touch-down (7): the right
        // half sets the music volume, the left half the window brightness.
        swipe(touch, w * 0.75f, 300, w * 0.75f, 300 - up);
        assertEquals(13, ((AudioManager) a.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));
        AppStart.idle(4); // the volume bar hides 300 ms after the release
        // Brightness is stored on the window as a fraction, so a level of 13 out of 15 becomes
        // about 0.867.
        swipe(touch, w * 0.25f, 300, w * 0.25f, 300 - up);
        assertEquals(13 / 15f, a.getWindow().getAttributes().screenBrightness, 0.001f);

        // Sideways: the full width is 60 s; playback pauses for the drag and resumes on release.
        int from = ((SeekBar) a.findViewById(R.id.dragseek)).getProgress();
        // A 4-pixel drag seeks 4 × 60000 / w ms, truncated to an int. With a width of 1000 px that
        // is 240 ms past the position read before the swipe.
        swipe(touch, 10, 300, 14, 300);
        assertEquals(from + (int) (4 * 60000f / w), a.player.getCurrentPosition());
        assertTrue(a.player.getPlayWhenReady());
    }

    @Test
    public void lockHidesTheControlsUntilUnlocked() throws Exception {
        File file = sound(new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "lock.wav"));
        ActivityVideoPlayForDownloadvid a = open(file.getPath(), "download", "");
        View bottom = a.findViewById(R.id.bottomview), top = a.findViewById(R.id.toolbar), unlock = a.findViewById(R.id.unlockbtn);

        // Lock sets the static screenLocked flag, hides the top and bottom bars and leaves only
        // the unlock button visible.
        click(a, R.id.lockbtn);
        assertTrue(ActivityVideoPlayForDownloadvid.screenLocked);
        assertEquals(View.GONE, bottom.getVisibility());
        assertEquals(View.GONE, top.getVisibility());
        assertEquals(View.VISIBLE, unlock.getVisibility());
        // After 25 idle steps the unlock button has hidden itself, while the lock stays on.
        AppStart.idle(25);
        assertEquals(View.GONE, unlock.getVisibility());

        click(a, R.id.unlockbtn);
        assertFalse(ActivityVideoPlayForDownloadvid.screenLocked);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(View.GONE, unlock.getVisibility());
    }

    @Test
    public void statusIsSavedOnceFromThePlayer() throws Exception {
        File status = sound(new File(RuntimeEnvironment.getApplication().getCacheDir(), "statuses/st1.wav"));
        ActivityVideoPlayForDownloadvid a = open("file://" + status.getPath(), "status", "st1.wav");
        View save = a.findViewById(R.id.realtiveShave);
        assertEquals(View.VISIBLE, save.getVisibility());

        save.performClick();
        // Polls until the save panel hides, which marks the copy into the MyStatus folder as done.
        for (int i = 0; i < 300 && save.getVisibility() == View.VISIBLE; i++) AppStart.idle(1);
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/AllVD-Downloads/MyStatus/st1.wav");
        assertEquals(status.length(), saved.length());
        assertEquals(View.GONE, save.getVisibility());

        close();
        // Once the copy exists, the reopened player no longer offers to save.
        a = open("file://" + status.getPath(), "status", "st1.wav");
        assertEquals(View.GONE, a.findViewById(R.id.realtiveShave).getVisibility());
    }
}
