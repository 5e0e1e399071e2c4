/*
 * Adds the sidecar children to the fields inherited from InPNd; Gson leaves getChildren null when
 * the key is absent.
 */
package com.free.video.downloader.save.video.hd.videodownload.parser.InPas;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for "shortcode_media": a media node whose album posts list their items as edges.
 */
public class InPSM extends InPNd {
    @SerializedName("edge_sidecar_to_children")
    private InPEgeSub children;

    public InPEgeSub getChildren() {
        return children;
    }
}
