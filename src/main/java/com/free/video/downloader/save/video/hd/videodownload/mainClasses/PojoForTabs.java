/*
 * Immutable tab-list row, built once from a tab's title and favicon; the bitmap reference is kept
 * as passed.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import android.graphics.Bitmap;

/**
 * One row of the tab list: the page title and its favicon.
 */
public class PojoForTabs {
    private final String titleTab;
    private final Bitmap favicon;

    public PojoForTabs(String titleTab, Bitmap favicon) {
        this.titleTab = titleTab;
        this.favicon = favicon;
    }

    public String getTitleTab() {
        return titleTab;
    }
}
