/*
 * A single callback that receives the WebView that loaded a resource and that resource's URL.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import android.webkit.WebView;

/**
 * Told of every sub-resource a page loads, so it can look for video links in it.
 */
public interface ListnerForWebData {
    void resourceUrlChecking(WebView view, String url);
}
