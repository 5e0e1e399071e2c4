/*
 * Lazily fills two static lookup fields held in AllVDClass, calling each initializer only while
 * its field is still null.
 */
package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.AllVDClass;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.UtilsClass;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

public final class InitDomainsRunnable implements Runnable {
    public final MainDashBoardActivity activity;

    public InitDomainsRunnable(MainDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The two checks are independent: a run where only blockedDomains is null calls just
        // InitRegexUrl.
        if (AllVDClass.pendingTags == null) {
            UtilsClass.InitYTDomains();
        }
        if (AllVDClass.blockedDomains == null) {
            UtilsClass.InitRegexUrl();
        }
    }
}
