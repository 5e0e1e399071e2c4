/*
 * A single callback that parsers such as VimParser call with their result list, so a caller can
 * handle every parser the same way.
 */
package com.free.video.downloader.save.video.hd.videodownload.parser;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.LinkForVideo;

import java.util.ArrayList;

public interface LocalParseCallback
{
    /**
     * Called with the links a parser found; the list may be empty.
     */
    void parseData(ArrayList<LinkForVideo.VdInfos> downloads);
}
