/*
 * A single-method callback that carries the tab's id and title with the new URL, plus whether the
 * change came from navigation.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

/**
 * Told when a tab's page URL changes (page start, finish or in-page navigation).
 */
public interface ListenerForLinkChan {
    void notifyUrlChanged(String title, int tabId, boolean isNavigation, String url);
}
