/*
 * Helper for finally blocks: DownloadTask closes its streams with it so a close failure never
 * hides the error of the transfer itself.
 */
package com.free.video.downloader.save.video.hd.videodownload.downmanager.utilsForDownloader;

import java.io.Closeable;

/**
 * 通用工具类
 */

public class Util {
    /**
     * Closes the stream and ignores a null one and any error on closing.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
