package com.free.video.downloader.save.video.hd.videodownload.appglobalclasses;

/**
 * Shared helpers of the app: network, toasts, the domain lists, the link checks, files and
 * wallpapers.
 */
public class UtilsClass {

    // --- app shell ---

    // --- browser ---

    // --- video links and downloads ---

    // --- player and viewer ---

    // --- WhatsApp statuses ---

    // --- wallpapers ---
}
