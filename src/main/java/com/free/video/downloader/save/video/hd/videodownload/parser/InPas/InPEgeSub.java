/*
 * Gson model for a JSON object whose "edges" array maps to a list of InPEge, each wrapping one
 * node.
 */
package com.free.video.downloader.save.video.hd.videodownload.parser.InPas;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InPEgeSub implements Serializable {
    @SerializedName("edges")
    private List<InPEge> edges;

    public List<InPEge> getEdges() {
        return edges;
    }

    public void setEdges(List<InPEge> edges) {
        this.edges = edges;
    }
}
