/*
 * Checks the image viewer activity end to end under Robolectric. A PNG is written to the cache and
 * opened with the extras that callers send, and then the share, save and back buttons are driven.
 * The open helper builds the intent and polls until the image view has a drawable, because the
 * image arrives after setup. The test then reopens the same status to check that the earlier save
 * has hidden the save button.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.AppStart;
import com.free.video.downloader.save.video.hd.videodownload.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The image viewer (job V8), opened with the extras its callers send. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {

    /**
     * Polls for a drawable for at most 300 AppStart.idle(1) steps. It returns the activity even if
     * none arrived, so the caller's assertion reports the failure.
     */
    private static GlobalImageViewerActivity open(String uri, String name, String type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GlobalImageViewerActivity.class)
                .putExtra("file_uri", uri).putExtra("file_name", name).putExtra("type_", type);
        GlobalImageViewerActivity activity = Robolectric.buildActivity(GlobalImageViewerActivity.class, intent).setup().get();
        for (int i = 0; i < 300 && activity.mainImage.getDrawable() == null; i++) AppStart.idle(1);
        return activity;
    }

    @Test
    public void imageIsShownSharedAndAStatusSavedOnce() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "statuses/st2.png");
        image.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A blank 30 by 20 bitmap is enough, because after saving only the file's length is
            // compared.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String uri = Uri.fromFile(image).toString();
        GlobalImageViewerActivity a = open(uri, "st2.png", "status");
        assertNotNull(a.mainImage.getDrawable());

        a.findViewById(R.id.imgShare).performClick();
        // The started activity carries the send intent under EXTRA_INTENT, as a chooser intent
        // does, so the test unwraps it before checking the action, type and stream.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.parse(uri), send.getParcelableExtra(Intent.EXTRA_STREAM));

        View save = a.findViewById(R.id.imgSave);
        assertEquals(View.VISIBLE, save.getVisibility());
        save.performClick();
        // Saving completes after the click returns, and the hidden button marks the end of it. The
        // loop waits for that before comparing the copy's length with the source.
        for (int i = 0; i < 300 && save.getVisibility() == View.VISIBLE; i++) AppStart.idle(1);
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/AllVD-Downloads/MyStatus/st2.png");
        assertEquals(image.length(), saved.length());
        assertEquals(View.GONE, save.getVisibility());

        // The same status opened again is not offered for saving; back closes the viewer.
        a = open(uri, "st2.png", "status");
        assertEquals(View.GONE, a.findViewById(R.id.imgSave).getVisibility());
        a.findViewById(R.id.imgBack).performClick();
        assertTrue(a.isFinishing());
    }
}
