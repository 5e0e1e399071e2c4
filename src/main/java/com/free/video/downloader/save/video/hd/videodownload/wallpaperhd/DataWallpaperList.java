/*
 * A Gson model for one wallpaper list response: a msgcode status, a message, a total count and the
 * list of entries. Each DataList entry holds image URLs in three sizes (thumb, preview and uhd),
 * plus text fields, uploader details and creation and update times as Integer values.
 * AdapterWallpaperList reads only getThumbImg from each entry.
 */
package com.free.video.downloader.save.video.hd.videodownload.wallpaperhd;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DataWallpaperList implements Serializable {

    @SerializedName("msgcode")
    private Integer msgcode;

    @SerializedName("message")
    private String message;

    /**
     * Kept as a String, so it must be parsed before it can be used as a number.
     */
    @SerializedName("total_count")
    private String totalCount;


    @SerializedName("data_list")
    private final List<DataList> dataList = null;


    public List<DataList> getDataList() {
        return dataList;
    }

    public String getMessage() {
        return message;
    }

    public Integer getMsgcode() {
        return msgcode;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsgcode(Integer msgcode) {
        this.msgcode = msgcode;
    }


    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }


    /**
     * One wallpaper entry. AdapterWallpaperList casts each non-null list item to this type before
     * it binds the row.
     */
    public class DataList implements Serializable {

        @SerializedName("borderdata_id")
        private Integer borderdata_id;

        @SerializedName("user_id")
        private String user_id;

        /**
         * A middle-size image URL, between thumb_img and uhd_img.
         */
        @SerializedName("preview_img")
        private String preview_img;

        @SerializedName("uhd_img")
        private String uhd_img;

        @SerializedName("short_desc")
        private String short_desc;

        /**
         * The URL that the list adapter trims and loads into each row.
         */
        @SerializedName("thumb_img")
        private String thumb_img;

        @SerializedName("title")
        private String title;

        /**
         * Named as a Unix time. The getters and setters use camelCase names, while the JSON key
         * stays snake case.
         */
        @SerializedName("created_unix_date")
        private Integer created_unix_date;

        @SerializedName("updated_unix_date")
        private Integer updated_unix_date;

        @SerializedName("user_name")
        private String user_name;

        @SerializedName("user_profile_img")
        private String user_profile_img;

        public Integer getBorderdata_id() {
            return borderdata_id;
        }

        public Integer getCreatedUnixDate() {
            return created_unix_date;
        }

        public String getPreviewImg() {
            return preview_img;
        }

        public String getShort_desc() {
            return short_desc;
        }

        public String getThumbImg() {
            return thumb_img;
        }

        public String getTitle() {
            return title;
        }

        public String getUhdImg() {
            return uhd_img;
        }

        public Integer getUpdatedUnixDate() {
            return updated_unix_date;
        }

        public String getUserId() {
            return user_id;
        }

        public String getUserName() {
            return user_name;
        }

        public String getUserProfileImg() {
            return user_profile_img;
        }

        public void setBorderdata_id(Integer borderdata_id) {
            this.borderdata_id = borderdata_id;
        }

        public void setCreatedUnixDate(Integer createdUnixDate) {
            this.created_unix_date = createdUnixDate;
        }

        public void setPreviewImg(String previewImg) {
            this.preview_img = previewImg;
        }

        public void setShort_desc(String short_desc) {
            this.short_desc = short_desc;
        }

        public void setThumbImg(String thumbImg) {
            this.thumb_img = thumbImg;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUhdImg(String uhdImg) {
            this.uhd_img = uhdImg;
        }

        public void setUpdatedUnixDate(Integer updatedUnixDate) {
            this.updated_unix_date = updatedUnixDate;
        }

        public void setUserId(String userId) {
            this.user_id = userId;
        }

        public void setUserName(String userName) {
            this.user_name = userName;
        }

        public void setUserProfileImg(String userProfileImg) {
            this.user_profile_img = userProfileImg;
        }
    }
}
