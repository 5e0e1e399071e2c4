/*
 * A Gson model for the category list response. It holds the live and the still category lists,
 * plus a msgcode that the caller checks for 1 before it reads the lists.
 */
package com.free.video.downloader.save.video.hd.videodownload.wallpaperhd;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataCategoryForCatListAPI {

    @SerializedName("livewallpaper_list")
    private List<LivePaper> livePapers = null;

    @SerializedName("wallpaper_list")
    private List<StaticPaper> staticPapers = null;

    @SerializedName("msgcode")
    private Integer msgcode;


    public List<LivePaper> getArrLivePaper() {
        return livePapers;
    }

    public List<StaticPaper> getArrStaticPaper() {
        return staticPapers;
    }


    public Integer getMsgcode() {
        return msgcode;
    }


    /**
     * Has the same three fields as StaticPaper. handleCategoryResponse copies them one by one into
     * a DataLocalTabData.
     */
    public class LivePaper {
        @SerializedName("is_selected")
        private Integer is_selected;

        @SerializedName("cat_id")
        private Integer cat_id;

        @SerializedName("cat_name")
        private String cat_name;


        public Integer getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public Integer getIs_selected() {
            return is_selected;
        }


    }

    public class StaticPaper {
        @SerializedName("is_selected")
        private Integer is_selected;

        @SerializedName("cat_id")
        private Integer cat_id;

        @SerializedName("cat_name")
        private String cat_name;

        public Integer getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public Integer getIs_selected() {
            return is_selected;
        }
    }
}
