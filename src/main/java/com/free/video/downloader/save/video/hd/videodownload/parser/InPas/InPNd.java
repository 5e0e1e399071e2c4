/*
 * Gson model for one media node: a display URL, a list of InPDis display resources, a video URL
 * and an is_video flag. Each is bound through @SerializedName to the JSON key of the same name.
 */
package com.free.video.downloader.save.video.hd.videodownload.parser.InPas;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InPNd implements Serializable {
    @SerializedName("display_url")
    private String display_url;

    @SerializedName("display_resources")
    private List<InPDis> display_resources;

    /**
     * Left null by Gson when the JSON has no "video_url" key.
     */
    @SerializedName("video_url")
    private String video_url;

    /**
     * Stays false when the JSON omits "is_video", because Gson leaves absent fields at their
     * default.
     */
    @SerializedName("is_video")
    private boolean is_video;

    public List<InPDis> getDisplay_resources() {
        return display_resources;
    }

    public String getDisplay_url() {
        return display_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public boolean isIs_video() {
        return is_video;
    }

    public void setDisplay_resources(List<InPDis> display_resources) {
        this.display_resources = display_resources;
    }

    public void setDisplay_url(String display_url) {
        this.display_url = display_url;
    }

    public void setIs_video(boolean is_video) {
        this.is_video = is_video;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
