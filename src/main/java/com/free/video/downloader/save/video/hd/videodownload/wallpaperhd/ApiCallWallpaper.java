/*
 * Lazily builds one shared Retrofit instance for the wallpaper API, with 42-second connect and
 * read timeouts, and returns the same instance on every later call. The base address comes from a
 * system property, with a built-in default. The scalars converter is registered before Gson, so
 * String and primitive bodies are read as plain text.
 */
package com.free.video.downloader.save.video.hd.videodownload.wallpaperhd;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiCallWallpaper {

    public static Retrofit retrofit = null;
    public static OkHttpClient.Builder clientBuilder = null;

    public static Retrofit getRetrofitInstance() {

        if (clientBuilder == null) {
            clientBuilder = new OkHttpClient.Builder()
                    .connectTimeout(42, TimeUnit.SECONDS)
                    .readTimeout(42, TimeUnit.SECONDS);
        }

        // Built only once: later changes to clientBuilder or to the property take no effect until
        // retrofit is set back to null.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("videodownload.wallpaper.base", "http://wallpaper-api.example/api/"))
                    .client(clientBuilder.build())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        return retrofit;
    }
}
