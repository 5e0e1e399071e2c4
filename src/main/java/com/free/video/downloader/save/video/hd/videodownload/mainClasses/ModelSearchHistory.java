/*
 * Immutable snapshot of one table row, built once from its column values and then only read.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

/**
 * One stored row of the history or bookmarks table (both tables have the same columns).
 */
public class ModelSearchHistory {
    private final int _id;
    private final String title;
    private final String url;
    private final long visitedtime;
    /**
     * The array is stored as passed and not copied, so a caller that changes it afterwards changes
     * this row too.
     */
    private final byte[] image;

    public ModelSearchHistory(int _id, String title, String url, long visitedtime, byte[] image) {
        this._id = _id;
        this.title = title;
        this.url = url;
        this.visitedtime = visitedtime;
        this.image = image;
    }

    public int get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
