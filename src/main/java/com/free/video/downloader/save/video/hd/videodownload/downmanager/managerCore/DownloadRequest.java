/*
 * Holds one download's settings, set by chained calls and read by DownloadManager.submit when
 * submit() hands the request over; threadNum and headers matter only when that call makes a new
 * entry.
 */
package com.free.video.downloader.save.video.hd.videodownload.downmanager.managerCore;

import okhttp3.Headers;
import okhttp3.Request;

/**
 * What Pump.newRequest(url, filePath) returns: the settings of one download, started by submit().
 */
public class DownloadRequest {
    final DownloadManager manager;
    final String url;
    final String filePath;
    /**
     * Empty by default, so without setRequestBuilder the request adds no headers of its own.
     */
    Headers headers = Headers.of();
    DownloadTaskExecutor executor;
    DownloadListener listener;
    boolean forceReDownload;
    int threadNum = 1;
    int retryTimes;
    int retryDelay;

    public DownloadRequest(DownloadManager manager, String url, String filePath) {
        this.manager = manager;
        this.url = url;
        this.filePath = filePath;
    }

    /** The builder's headers go with every request of this download. */
    public DownloadRequest setRequestBuilder(Request.Builder builder) {
        try {
            // Only the headers are kept; the builder's URL is set to this download's url first,
            // since build() needs one.
            headers = builder.url(url).build().headers();
        } catch (IllegalArgumentException e) {
            // Not an http(s) URL: the download itself fails and reports it.
        }
        return this;
    }

    public DownloadRequest setDownloadTaskExecutor(DownloadTaskExecutor executor) {
        this.executor = executor;
        return this;
    }

    public DownloadRequest listener(DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /** true: start again from nothing even if this file was downloaded or partly downloaded. */
    public DownloadRequest forceReDownload(boolean forceReDownload) {
        this.forceReDownload = forceReDownload;
        return this;
    }

    /** Parts fetched at once when the server gives a length and serves ranges. */
    public DownloadRequest threadNum(int threadNum) {
        // Example: 0 or -4 becomes 1, a single part.
        this.threadNum = Math.max(1, threadNum);
        return this;
    }

    /** A failed attempt is made again up to times more times, delayMillis apart. */
    public DownloadRequest setRetry(int times, int delayMillis) {
        // Not clamped: a negative times gives no retry, since the task stops once its attempt
        // count reaches it.
        this.retryTimes = times;
        this.retryDelay = delayMillis;
        return this;
    }

    public void submit() {
        manager.submit(this);
    }
}
