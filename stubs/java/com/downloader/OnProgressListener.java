// Stand-in for PRDownloader (not served by any registry here): told when bytes arrive.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
