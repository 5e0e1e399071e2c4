// Stand-in for PRDownloader (not served by any registry here): follows HTTP redirects by hand
// (HttpURLConnection won't cross from http to https), pointing the request at the final URL.
package com.downloader.utils;

import com.downloader.httpclient.HttpClient;
import com.downloader.internal.ComponentHolder;
import com.downloader.request.DownloadRequest;

import java.io.IOException;
import java.net.URL;

public final class Utils {
    private static final int MAX_REDIRECTS = 10;

    private Utils() {
    }

    public static HttpClient getRedirectedConnectionIfAny(HttpClient httpClient, DownloadRequest request) throws IOException {
        int code = httpClient.getResponseCode();
        String location = httpClient.getResponseHeader("Location");
        int redirects = 0;
        while ((code == 301 || code == 302 || code == 303 || code == 307 || code == 308) && location != null) {
            if (++redirects > MAX_REDIRECTS) {
                throw new IOException("Too many redirects: " + redirects);
            }
            httpClient.close();
            request.setUrl(new URL(new URL(request.getUrl()), location).toString());
            httpClient = ComponentHolder.getInstance().getHttpClient();
            httpClient.connect(request);
            code = httpClient.getResponseCode();
            location = httpClient.getResponseHeader("Location");
        }
        return httpClient;
    }
}
