/*
 * Holds the JSON response of an app-initialization request as parsed by Gson, with each field
 * filled from the key named in its SerializedName annotation and exposed only through getters. The
 * numeric settings are boxed Integer fields, so a key missing from the response leaves null rather
 * than zero, and callers must null-check before unboxing. The wallpaper list is a nested JSON
 * array whose objects each carry one URL string.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Keep stops code shrinking from stripping or renaming this class and its fields. Nothing here
 * assigns the fields, so without it they could look unused even though Gson fills them by
 * reflection.
 */
@Keep
public class ModelSplashInitilization {
    @SerializedName("code")
    private Integer code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("splash_a")
    private String splashA;
    @SerializedName("welcome_a")
    private String welcomeA;
    @SerializedName("main_a")
    private String mainA;
    @SerializedName("exit_a")
    private String exitA;
    @SerializedName("banner_dash")
    private String bannerDash;
    @SerializedName("native_dash")
    private String nativeDash;
    @SerializedName("banner_s_a")
    private String bannerSA;
    @SerializedName("native_s_a")
    private String nativeSA;
    @SerializedName("native_b_a")
    private String nativeBA;
    @SerializedName("app_open_a")
    private String appOpenA;
    @SerializedName("wallpaper_list")
    private List<WallPaper> ArrWallPaper = null;
    @SerializedName("inp_rg")
    private String inpRg;
    @SerializedName("inp_agent")
    private String inpAgent;
    @SerializedName("count_time_advert")
    private Integer countTimeAdvert;
    @SerializedName("count_cnt_advert")
    private Integer countCntAdvert;
    @SerializedName("diff_fail_load")
    private Integer diffFailLoad;
    @SerializedName("native_refresh")
    private Integer nativeRefresh;
    @SerializedName("play_advert_et")
    private Integer playAdvertEt;
    @SerializedName("down_advert_et")
    private Integer downAdvertEt;
    @SerializedName("medium_advert")
    private String mediumAdvert;
    @SerializedName("small_advert")
    private String smallAdvert;
    @SerializedName("second_advert")
    private Integer secondAdvert;
    @SerializedName("start_ad_use")
    private Integer startAdUse;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getSplashA() {
        return splashA;
    }

    public String getWelcomeA() {
        return welcomeA;
    }

    public String getMainA() {
        return mainA;
    }

    public String getExitA() {
        return exitA;
    }

    public String getBannerDash() {
        return bannerDash;
    }

    public String getNativeDash() {
        return nativeDash;
    }

    public String getBannerSA() {
        return bannerSA;
    }

    public String getNativeSA() {
        return nativeSA;
    }

    public String getNativeBA() {
        return nativeBA;
    }

    public String getAppOpenA() {
        return appOpenA;
    }

    /**
     * Returns the stored list itself, not a copy, so any change made through it is seen by every
     * other user of this model.
     */
    public List<WallPaper> getArrWallPaper() {
        return ArrWallPaper;
    }

    public String getInpRg() {
        return inpRg;
    }

    public String getInpAgent() {
        return inpAgent;
    }

    public Integer getCountTimeAdvert() {
        return countTimeAdvert;
    }

    public Integer getCountCntAdvert() {
        return countCntAdvert;
    }

    public Integer getDiffFailLoad() {
        return diffFailLoad;
    }

    public Integer getNativeRefresh() {
        return nativeRefresh;
    }

    public Integer getPlayAdvertEt() {
        return playAdvertEt;
    }

    public Integer getDownAdvertEt() {
        return downAdvertEt;
    }

    public String getMediumAdvert() {
        return mediumAdvert;
    }

    public String getSmallAdvert() {
        return smallAdvert;
    }

    public Integer getSecondAdvert() {
        return secondAdvert;
    }

    public Integer getStartAdUse() {
        return startAdUse;
    }

    /**
     * Each element of wallpaper_list becomes one instance. Only the wallpaper_url key is read;
     * other keys in an element are ignored.
     */
    public class WallPaper {

        @SerializedName("wallpaper_url")
        private String wallpaperUrl;

        public String getWallpaper_url() {
            return wallpaperUrl;
        }
    }

}
