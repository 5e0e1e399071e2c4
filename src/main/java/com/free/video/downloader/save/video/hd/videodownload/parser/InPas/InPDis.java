/*
 * Gson model that reads the two size fields of a display_resources entry; Serializable so it can
 * travel in a Bundle or Intent.
 */
package com.free.video.downloader.save.video.hd.videodownload.parser.InPas;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for one entry of "display_resources": the size of one rendition of the image.
 */
public class InPDis implements Serializable {
    @SerializedName("config_width")
    private int config_width;

    @SerializedName("config_height")
    private int config_height;

    public int getConfig_width() {
        return config_width;
    }

    public int getConfig_height() {
        return config_height;
    }
}
