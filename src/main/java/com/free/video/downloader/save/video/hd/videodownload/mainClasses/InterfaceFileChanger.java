/*
 * A single callback method, so a lambda can implement it; the position argument travels with the
 * status and path.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

/**
 * Told when UtilsClass.sendFileInDownloadFolder ends: status 1 with the file's new path, else 0.
 */
public interface InterfaceFileChanger {
    void onFileMoved(int status, int position, String path);
}
