/*
 * Gson model for one element of an "edges" list, holding the "node" object mapped into an InPNd
 * media record.
 */
package com.free.video.downloader.save.video.hd.videodownload.parser.InPas;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InPEge implements Serializable {

    @SerializedName("node")
    private InPNd node;

    public InPNd getNode() {
        return node;
    }

    public void setNode(InPNd node) {
        this.node = node;
    }
}
