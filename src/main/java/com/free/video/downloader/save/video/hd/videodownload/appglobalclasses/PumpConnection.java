/*
 * Wraps one OkHttp Call. The constructor only prepares the request, and connect() runs it
 * synchronously and stores the Response. The header, length and stream getters read that stored
 * response, so connect() must come first. close() releases the response.
 */
package com.free.video.downloader.save.video.hd.videodownload.appglobalclasses;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One HTTP exchange of the download manager (downmanager.Pump), made over OkHttp. The request
 * carries the headers given to Pump's request builder and, when asked, a byte range.
 */
public class PumpConnection {
    public final Call call;
    public Response response;

    public PumpConnection(OkHttpClient client, String url, Headers headers, String range) {
        Request.Builder builder = new Request.Builder().url(url).headers(headers);
        // A range such as "bytes=100-" asks for the file from byte 100 on. header() replaces any
        // Range already present in headers.
        if (range != null) builder.header("Range", range);
        call = client.newCall(builder.build());
    }

    /** Sends the request and returns the HTTP status code. */
    public int connect() throws IOException {
        // execute() blocks the calling thread until the response headers arrive, so this must not
        // run on Android's main thread.
        response = call.execute();
        return response.code();
    }

    public String getHeader(String name) {
        return response.header(name);
    }

    /** The body length, or -1 when the server does not give it. */
    public long getContentLength() {
        return response.body().contentLength();
    }

    public InputStream getInputStream() {
        return response.body().byteStream();
    }

    /** Safe from another thread: a read waiting on this exchange fails at once. */
    public void cancel() {
        call.cancel();
    }

    public void close() {
        // response is still null before connect() or after a failed execute, and then close does
        // nothing.
        if (response != null) response.close();
    }

    /** Makes the connections of every download, all over the one client. */
    public static class Factory {
        public final OkHttpClient client;

        public Factory(OkHttpClient client) {
            this.client = client;
        }

        public PumpConnection create(String url, Headers headers, String range) {
            return new PumpConnection(client, url, headers, range);
        }
    }
}
