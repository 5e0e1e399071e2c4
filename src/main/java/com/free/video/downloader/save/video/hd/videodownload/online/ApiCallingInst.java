/*
 * Lazily builds one shared Retrofit client with 42-second OkHttp connect and read timeouts, and a
 * base URL read from the videodownload.api.base system property or a default.
 */
package com.free.video.downloader.save.video.hd.videodownload.online;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiCallingInst {
    public static Retrofit retrofit = null;
    public static OkHttpClient.Builder clientBuilder = null;

    //creating retrofit instance
    public static Retrofit getRetrofitInstance() {
        if (clientBuilder == null) {
            clientBuilder = new OkHttpClient.Builder();
            clientBuilder.connectTimeout(42, TimeUnit.SECONDS);
            clientBuilder.readTimeout(42, TimeUnit.SECONDS);
        }
        // Once cached, the instance is returned as is, so later changes to clientBuilder never
        // reach it.
        if (retrofit == null) {
            // Scalars is added first so String calls get the raw body, while Gson handles the
            // model types.
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("videodownload.api.base", "https://videoapi.example/"))
                    .client(clientBuilder.build())
                    .addConverterFactory(ScalarsConverterFactory.create())

                    .addConverterFactory(GsonConverterFactory.create())

                    .build();
        }
        return retrofit;
    }
}
