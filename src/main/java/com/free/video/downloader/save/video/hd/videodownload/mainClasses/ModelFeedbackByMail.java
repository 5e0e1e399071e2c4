/*
 * Gson fills both fields from the JSON reply, and @Keep stops code shrinking from renaming them.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of sudhapp/feedbacksend: code 1 means the feedback was kept; msg is shown to the user.
 */
@Keep
public class ModelFeedbackByMail {
    @SerializedName("code")
    private Integer code;
    @SerializedName("msg")
    private String msg;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
