/*
 * A WorkManager Worker whose doWork runs on the library's background thread, so the blocking HTTP
 * read and file write happen there. Every outcome other than a full download followed by a
 * successful rename returns retry. The connection is always disconnected in finally, even on the
 * early returns.
 */
package com.free.video.downloader.save.video.hd.videodownload.online;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.free.video.downloader.save.video.hd.videodownload.AllVDClass;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Periodic job that downloads the ad-block list into the "adBlocks" external files folder, which
 * AdBlocker reads. The list's address is the videodownload.adblock.url setting. On success it
 * raises AllVDClass.adsPaused, so the dashboard's observer rebuilds its blocker; a failure is
 * retried with the request's backoff.
 */
public class FetcherForAdBlocker extends Worker {

    public FetcherForAdBlocker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        File dir = getApplicationContext().getExternalFilesDir("adBlocks");
        HttpURLConnection connection = null;
        try {
            // A system property of that name overrides the built-in address; any response code
            // other than 200 is treated as a failure.
            connection = (HttpURLConnection) new URL(System.getProperty("videodownload.adblock.url", "https://videoapi.example/adblock/hosts.txt")).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return Result.retry();
            }
            // The list is written to a .part file and renamed once complete, so hosts.txt is never
            // seen half-written.
            File part = new File(dir, "hosts.txt.part");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            }
            if (!part.renameTo(new File(dir, "hosts.txt"))) {
                return Result.retry();
            }
            // Raised only after the rename succeeds, so observers react once the new list is in
            // place.
            AllVDClass.adsPaused = true;
            return Result.success();
        } catch (Exception e) {
            return Result.retry();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
