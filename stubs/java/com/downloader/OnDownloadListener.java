// Stand-in for PRDownloader (not served by any registry here): told once a download ends, on the
// main thread.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
