/*
 * Callback that receives each value passed to SoundView.setProgress, exactly as given.
 */
package com.free.video.downloader.save.video.hd.videodownload.utility;

/**
 * Told the new level each time a {@link SoundView} is set.
 */
public interface SoundProgressChangeListner {
    void onchange(int progress);
}
