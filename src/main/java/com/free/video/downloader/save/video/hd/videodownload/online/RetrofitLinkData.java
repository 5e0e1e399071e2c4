/*
 * Declares the Retrofit endpoints the app calls. Form-encoded POSTs under sudhapp/ cover app
 * config, feedback and video-link lookup, and wp/ endpoints cover category and list data. Three
 * GET overloads fetch any absolute URL as a raw String. Each method returns an unexecuted Call
 * that the caller must enqueue or execute. A Retrofit instance, such as the one from
 * ApiCallingInst, provides the implementation.
 */
package com.free.video.downloader.save.video.hd.videodownload.online;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ModelFeedbackByMail;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ModelSplashInitilization;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.LinkForVideo;
import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.DataCategoryForCatListAPI;
import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.DataWallpaperList;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Url;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface RetrofitLinkData {

    /**
     * Sends the token in the sdtkn header and vcode as a form field, and the Gson converter parses
     * the reply into ModelSplashInitilization.
     */
    @POST("sudhapp/confvapp")
    @FormUrlEncoded
    Call<ModelSplashInitilization> ConfApp(@Header("sdtkn") String token, @Field("vcode") int vcode);
    @GET
    Call<String> initUrlfetch(@Url String url
            , @Header("Cookie") String cookie, @Header("User-Agent") String uAgent);
    @GET
    Call<String> initUrlfetch(@Header("Cookie") String cookie
            , @Url String url);
    @GET
    Call<String> initUrlfetch(@Url String url);
    @POST("sudhapp/feedbacksend")
    @FormUrlEncoded
    Call<ModelFeedbackByMail> sendFeedback(@Header("sdtkn") String token,@Field("feedb")String feedback, @Field("feedurl")String feedurl
            , @Field("vcode") int vCode);

    /**
     * Returns LinkForVideo for the given vurl.
     */
    @POST("sudhapp/fetchvidsdata")
    @FormUrlEncoded
    Call<LinkForVideo> fetchVidsData(@Header("sdtkn")  String token,@Field("vurl")String vurl
        ,  @Field("vone") String version,@Field("vtype") String vtype    , @Field("vcode") int vCode);


    // for catlog

    @POST("wp/startconfig/")
    @FormUrlEncoded
    Call<DataCategoryForCatListAPI> getSlashData(@Field("userId")String userId);

    // we get lists from category list
    @POST("wp/getappdata/")
    @FormUrlEncoded
    Call<DataWallpaperList> getMixAllVids(@Field("type") String catName,  @Field("pagecode") int pagecode
            , @Field("random")long random,  @Field("keyword") String keyword, @Field("cat_id") int id);

}
