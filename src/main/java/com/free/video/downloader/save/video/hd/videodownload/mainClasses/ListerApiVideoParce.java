/*
 * Callback that hands back parsed video results: a status, the link, its VdInfos entries and a URL
 * string.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import java.util.ArrayList;

public interface ListerApiVideoParce {
    void onParseResponse(int status, LinkForVideo fvideo, ArrayList<LinkForVideo.VdInfos> response, String durl);
}
