/*
 * Gson model of the video-info reply. Its rows of VdInfos also serve as the shared row type that
 * parsers and screens fill by hand through the setters. @Keep stops code shrinking from renaming
 * the fields that Gson matches by reflection. The class has an implicit no-argument constructor,
 * so the field initializers run and any key missing from the JSON keeps its default. Two getters
 * replace a JSON null with a default, so callers of those two never see null.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the video-info API (fetchvidsdata): the downloadable files of a link. The local parsers
 * and the browser build the same rows.
 */
@Keep
public class LinkForVideo {
    @SerializedName("linksLists")
    private List<VdInfos> linksLists;

    public List<VdInfos> getLinksLists() {
        return linksLists;
    }

    /**
     * One downloadable file. Unset text fields read as "" and the height as 0.
     */
    @Keep
    public static class VdInfos {
        @SerializedName("n_link_url")
        private String n_link_url = "";
        @SerializedName("n_link_image")
        private String n_link_image = "";
        @SerializedName("n_link_title")
        private String n_link_title = "";
        @SerializedName("n_link_extension")
        private String n_link_extension = "";
        @SerializedName("n_link_format")
        private String n_link_format = "";
        /**
         * Boxed so Gson can store a JSON null here; the getter turns that null into 0.
         */
        @SerializedName("n_link_height")
        private Integer n_link_height = 0;
        /**
         * Read from the key n_libk_width exactly as spelled, and 0 when absent.
         */
        @SerializedName("n_libk_width")
        private int n_libk_width;
        /** HTTP headers the file needs, as a JSON object text. */
        @SerializedName("nHeaders")
        private String nHeaders = "";
        /**
         * UI selection state rather than reply data; screens set it so that one row is marked at a
         * time.
         */
        @SerializedName("is_selected")
        private boolean is_selected;
        @SerializedName("is_local_video")
        private boolean is_local_video;
        @SerializedName("local_quality")
        private String local_quality = "";
        @SerializedName("local_size")
        private String local_size = "";

        public String getN_link_url() {
            return n_link_url;
        }

        public void setN_link_url(String n_link_url) {
            this.n_link_url = n_link_url;
        }

        public String getN_link_image() {
            return n_link_image;
        }

        public void setN_link_image(String n_link_image) {
            this.n_link_image = n_link_image;
        }

        public String getN_link_title() {
            return n_link_title;
        }

        public void setN_link_title(String n_link_title) {
            this.n_link_title = n_link_title;
        }

        public String getN_link_extension() {
            return n_link_extension;
        }

        public void setN_link_extension(String n_link_extension) {
            this.n_link_extension = n_link_extension;
        }

        public String getN_link_format() {
            return n_link_format;
        }

        public void setN_link_format(String n_link_format) {
            this.n_link_format = n_link_format;
        }

        public Integer getN_link_height() {
            // Guards against a null stored by Gson or by setN_link_height(null), so callers can
            // unbox safely.
            return n_link_height == null ? 0 : n_link_height;
        }

        public void setN_link_height(Integer n_link_height) {
            this.n_link_height = n_link_height;
        }

        public int getN_libk_width() {
            return n_libk_width;
        }

        public void setN_libk_width(int n_libk_width) {
            this.n_libk_width = n_libk_width;
        }

        public String getnHeaders() {
            // Returns "" for null so callers can hand the value straight to a JSON parser or a
            // length check.
            return nHeaders == null ? "" : nHeaders;
        }

        public boolean isIs_selected() {
            return is_selected;
        }

        public void setIs_selected(boolean is_selected) {
            this.is_selected = is_selected;
        }

        public boolean isIs_local_video() {
            return is_local_video;
        }

        public void setIs_local_video(boolean is_local_video) {
            this.is_local_video = is_local_video;
        }

        public String getLocal_quality() {
            return local_quality;
        }

        public void setLocal_quality(String local_quality) {
            this.local_quality = local_quality;
        }

        public String getLocal_size() {
            return local_size;
        }

        public void setLocal_size(String local_size) {
            this.local_size = local_size;
        }
    }
}
