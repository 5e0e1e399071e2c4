// Stand-in for PRDownloader (not served by any registry here): one file to fetch from a URL into
// dirPath/fileName, with the bytes already written (a resume starts from there).
package com.downloader.request;

import com.downloader.Status;

import java.io.File;

public class DownloadRequest {
    private String url;
    private final String dirPath;
    private final String fileName;
    private final int downloadId;
    private long downloadedBytes;
    private long totalBytes;
    private Status status = Status.QUEUED;

    public DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        // The same URL into the same file is the same download, so a resume finds its row again.
        this.downloadId = (url + File.separator + dirPath + File.separator + fileName).hashCode();
    }

    public int getDownloadId() {
        return downloadId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDirPath() {
        return dirPath;
    }

    public String getFileName() {
        return fileName;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
