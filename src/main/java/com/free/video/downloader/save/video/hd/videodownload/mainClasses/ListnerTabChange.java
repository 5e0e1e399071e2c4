/*
 * A single callback method taking a title and a URL, so a lambda can implement it.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

/**
 * Observer of a browser tab: told the URL to show when the tab becomes or stays the current one.
 */
public interface ListnerTabChange {
    void notifyTabChanged(String title, String url);
}
