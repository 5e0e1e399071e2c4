// Stand-in for PRDownloader (not served by any registry here): the stored row of a download, kept
// so that a later request in this process can resume it.
package com.downloader.database;

/**
 * Only id and eTag can be read back here, where PRDownloader's model has a getter for every field.
 */
public class DownloadModel {
    private int id;
    private String url;
    private String eTag;
    private String dirPath;
    private String fileName;
    private long downloadedBytes;
    private long totalBytes;
    private long lastModifiedAt;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getETag() {
        return eTag;
    }

    public void setETag(String eTag) {
        this.eTag = eTag;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public void setLastModifiedAt(long lastModifiedAt) {
        this.lastModifiedAt = lastModifiedAt;
    }
}
