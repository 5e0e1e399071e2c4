/*
 * Gson root model for a response whose top-level "graphql" object maps to InPGph. The accessor
 * names follow the JSON key, not the field name.
 */
package com.free.video.downloader.save.video.hd.videodownload.parser.InPas;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InPHome implements Serializable {
    @SerializedName("graphql")
    private InPGph insGraph;


    public InPGph getGraphql() {
        return insGraph;
    }

    public void setGraphql(InPGph insGraph) {
        this.insGraph = insGraph;
    }
}
