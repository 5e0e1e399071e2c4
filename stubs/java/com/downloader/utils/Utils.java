// Stand-in for PRDownloader (not served by any registry here): follows HTTP redirects by hand
// (HttpURLConnection won't cross from http to https), pointing the request at the final URL. A
// redirect back to an address already asked for ends the download with an error.
package com.downloader.utils;

import com.downloader.httpclient.HttpClient;
import com.downloader.internal.ComponentHolder;
import com.downloader.request.DownloadRequest;

import java.io.IOException;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

public final class Utils {
    private Utils() {
    }

    public static HttpClient getRedirectedConnectionIfAny(HttpClient httpClient, DownloadRequest request) throws IOException {
        Set<String> asked = new HashSet<>();
        String location = httpClient.getResponseHeader("Location");
        // Here the only limit is the check for a repeated address, with no cap on the number of
        // hops, where PRDownloader gives up after a fixed number of redirects.
        while (httpClient.getResponseCode() / 100 == 3 && location != null) {
            if (!asked.add(request.getUrl())) {
                throw new IOException("Redirected in a circle at " + request.getUrl());
            }
            httpClient.close();
            request.setUrl(new URL(new URL(request.getUrl()), location).toString());
            httpClient = ComponentHolder.getInstance().getHttpClient();
            httpClient.connect(request);
            location = httpClient.getResponseHeader("Location");
        }
        return httpClient;
    }
}
