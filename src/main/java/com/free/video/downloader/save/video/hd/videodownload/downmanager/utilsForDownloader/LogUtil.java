/*
 * Debug, error and warning logging calls with empty bodies, so nothing is ever output.
 */
package com.free.video.downloader.save.video.hd.videodownload.downmanager.utilsForDownloader;

/**
 * 日志工具类
 * 所有方法均不输出日志
 */

public class LogUtil {
    public static void d(String msg) {
    }

    public static void e(String msg) {
    }

    public static void w(String msg) {
    }
}
