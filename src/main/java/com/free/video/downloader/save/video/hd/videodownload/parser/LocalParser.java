package com.free.video.downloader.save.video.hd.videodownload.parser;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.LinkForVideo;

import java.util.ArrayList;

public interface LocalParser
{
    /**
     * Called with the list of VdInfos entries to parse.
     */
    void parseData(ArrayList<LinkForVideo.VdInfos> downloads);
}
