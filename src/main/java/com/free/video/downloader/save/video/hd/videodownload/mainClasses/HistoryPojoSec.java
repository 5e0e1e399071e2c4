/*
 * Immutable pair built once in the constructor and only read afterwards, so a lookup result cannot
 * change after it is returned.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

/**
 * Result of a history lookup: the row id (-1 when nothing matched) and that row's URL.
 */
public class HistoryPojoSec {
    /**
     * Holds the matching row's id, so callers test it against -1 rather than reading it as a
     * true/false flag.
     */
    private final int isFounded;
    private final String urlFounded;

    public HistoryPojoSec(int isFounded, String urlFounded) {
        this.isFounded = isFounded;
        this.urlFounded = urlFounded;
    }

    public int getIsFounded() {
        return isFounded;
    }

    public String getUrlFounded() {
        return urlFounded;
    }
}
