/*
 * One method, so callers can pass a lambda; the int is one of the codes listed on the interface.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

/**
 * Told how an ad request ended: 901 dismissed, 902 no ad loaded, 903 failed to show,
 * 904 activity unusable, 905 skipped by the frequency limits. The caller goes on with its action.
 */
public interface AdsListnerInterface {
    void onAdstatus(int status);
}
