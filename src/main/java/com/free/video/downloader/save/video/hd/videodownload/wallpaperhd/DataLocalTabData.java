/*
 * One category tab in the shared tab lists that AdapterWallTab draws. cat_name is the label and
 * is_selected picks the highlighted look. Setters let the selection or the label change after the
 * entry is built.
 */
package com.free.video.downloader.save.video.hd.videodownload.wallpaperhd;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataLocalTabData implements Serializable {

    /**
     * The Gson names match the API's category fields. Still, the instances here are built by the
     * constructor from LivePaper and StaticPaper entries.
     */
    @SerializedName("is_selected")
    private Integer is_selected;

    @SerializedName("cat_id")
    private Integer cat_id;

    @SerializedName("cat_name")
    private String cat_name;

    public DataLocalTabData(Integer is_selected, Integer cat_id, String cat_name) {
        this.is_selected = is_selected;
        this.cat_id = cat_id;
        this.cat_name = cat_name;
    }

    public Integer getCat_id() {
        return cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public Integer getIs_selected() {
        return is_selected;
    }

    public void setCat_id(Integer cat_id) {
        this.cat_id = cat_id;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }


    public void setIs_selected(Integer is_selected) {
        this.is_selected = is_selected;
    }
}
