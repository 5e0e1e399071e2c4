/*
 * Gson model for the "graphql" object. "shortcode_media" maps to an InPSM and "user" to an
 * InPUser. The user field is public and has a getter but no setter.
 */
package com.free.video.downloader.save.video.hd.videodownload.parser.InPas;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InPGph implements Serializable {
    @SerializedName("shortcode_media")
    private InPSM shortcode_media;

    @SerializedName("user")
    public InPUser user;

    public InPSM getShortcode_media() {
        return shortcode_media;
    }

    public InPUser getUser() {
        return user;
    }

    public void setShortcode_media(InPSM shortcode_media) {
        this.shortcode_media = shortcode_media;
    }
}
