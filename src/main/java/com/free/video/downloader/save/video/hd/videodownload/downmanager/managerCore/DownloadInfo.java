/*
 * Holds one download: the fixed identity (id, url, creation time), the state shown to the UI, and
 * the settings used to fetch it. State fields are volatile so readers on any thread see the latest
 * write. Fields are package-private so the manager and its tasks can write them directly, while
 * the app only reads them through getters. Only updateFilePath changes a field and persists it
 * from outside the package.
 */
package com.free.video.downloader.save.video.hd.videodownload.downmanager.managerCore;

import java.io.File;

import okhttp3.Headers;

/**
 * One download as the app shows it. The shown values (status, progress, speed, sizes) change only
 * on the main thread, so a listener sees them as they were when its event was sent.
 */
public class DownloadInfo {
    public enum Status { STOPPED, PAUSED, FAILED, PAUSING, WAIT, RUNNING, FINISHED }

    final DownloadManager manager;
    final String id;
    final String url;
    final long createTime;
    /**
     * Volatile and not final because updateFilePath may replace it after creation.
     */
    volatile String filePath;
    volatile Status status;
    volatile int progress;
    volatile String speed = "";
    volatile long completedSize;
    volatile long contentLength;
    Object extraData;

    // How it is fetched: kept with the record, except the executor and retries (this run only).
    int threadNum = 1;
    /**
     * Starts with no headers, so a request adds nothing extra unless headers are set.
     */
    Headers headers = Headers.of();
    DownloadTaskExecutor executor;
    int retryTimes;
    int retryDelay;
    /**
     * Volatile so a pause or delete from another thread sees the task that is currently running.
     */
    volatile DownloadTask task;

    DownloadInfo(DownloadManager manager, String id, String url, String filePath, long createTime) {
        this.manager = manager;
        this.id = id;
        this.url = url;
        this.filePath = filePath;
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    /** The file name with its extension. */
    public String getName() {
        // Only the last path segment, for example "/sdcard/Movies/a.mp4" gives "a.mp4".
        return new File(filePath).getName();
    }

    public Status getStatus() {
        return status;
    }

    public boolean isFinished() {
        return status == Status.FINISHED;
    }

    /** 0 to 100; 0 while the length is unknown. */
    public int getProgress() {
        return progress;
    }

    /** Bytes per second as text while running, such as "1.2 MB/s". */
    public String getSpeed() {
        return speed;
    }

    public long getCompletedSize() {
        return completedSize;
    }

    /** 0 until the server gives a length. */
    public long getContentLength() {
        return contentLength;
    }

    public long getCreateTime() {
        return createTime;
    }

    public Object getExtraData() {
        return extraData;
    }

    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }

    /** Records that the file now lives at another path (moved or renamed) and stores it. */
    public void updateFilePath(String filePath) {
        this.filePath = filePath;
        // Saves the whole record through the manager's store, not just the path.
        manager.store.save(this);
    }
}
