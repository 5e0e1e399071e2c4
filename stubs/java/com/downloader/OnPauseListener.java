// Stand-in for PRDownloader (not served by any registry here): told when a download is paused.
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
