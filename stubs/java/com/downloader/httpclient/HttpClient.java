// Stand-in for PRDownloader (not served by any registry here): one HTTP GET of a request's URL,
// asking for the bytes after those already downloaded.
package com.downloader.httpclient;

import com.downloader.request.DownloadRequest;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpClient {
    private HttpURLConnection connection;

    public void connect(DownloadRequest request) throws IOException {
        connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        // Both timeouts are fixed at 30 seconds here, where PRDownloader takes them from the
        // request, whose builder can set them.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        // Redirects are followed by Utils.getRedirectedConnectionIfAny, which also crosses http/https.
        connection.setInstanceFollowRedirects(false);
        if (request.getDownloadedBytes() > 0) {
            connection.addRequestProperty("Range", "bytes=" + request.getDownloadedBytes() + "-");
        }
        connection.connect();
    }

    public int getResponseCode() throws IOException {
        return connection.getResponseCode();
    }

    public String getResponseHeader(String name) {
        return connection.getHeaderField(name);
    }

    public InputStream getInputStream() throws IOException {
        return connection.getInputStream();
    }

    public void close() {
        if (connection != null) {
            connection.disconnect();
        }
    }
}
