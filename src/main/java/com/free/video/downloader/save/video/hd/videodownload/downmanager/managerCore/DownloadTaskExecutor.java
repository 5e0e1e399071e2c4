/*
 * Runs DownloadTask runs for DownloadManager, which calls only execute, once each time a download
 * starts.
 */
package com.free.video.downloader.save.video.hd.videodownload.downmanager.managerCore;

/**
 * Runs downloads, at most getMaxDownloadNumber() at once; the others wait their turn.
 */
public interface DownloadTaskExecutor {
    void execute(Runnable task);

    String getName();

    int getMaxDownloadNumber();

    String getTag();
}
