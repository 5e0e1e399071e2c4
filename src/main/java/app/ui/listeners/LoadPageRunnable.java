/*
 * Switches the dashboard between its home layout and its browser layout according to the URL being
 * loaded. about:blank shows the ad, home panels, search box and home icons and hides the address
 * bar; a URL starting with http does the reverse and then checks the link.
 */
package app.ui.listeners;

import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

public final class LoadPageRunnable implements Runnable {
    public final MainDashBoardActivity activity;
    /**
     * Compared with equals and startsWith, so it must not be null.
     */
    public final String url;

    public LoadPageRunnable(MainDashBoardActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        // Exact match only; a URL that is neither about:blank nor starts with http, such as a file
        // URL, leaves every view as it is.
        if (url.equals("about:blank")) {
            activity.showAd();
            activity.homepageLayout.setVisibility(View.VISIBLE);
            activity.homepageScroll.setVisibility(View.VISIBLE);
            activity.searchLayout.setVisibility(View.VISIBLE);
            activity.overflowIcon.setVisibility(View.VISIBLE);
            activity.text1View.setVisibility(View.VISIBLE);
            activity.text2View.setVisibility(View.VISIBLE);
            activity.showHomepageIcons();
            activity.urlInput.setVisibility(View.GONE);
            activity.reloadCancelButton.setVisibility(View.GONE);
        } else if (url.startsWith("http") || url.startsWith("https")) {
            // The ad is hidden before the home panels so the browser view opens without it.
            activity.hideAd();
            activity.homepageLayout.setVisibility(View.GONE);
            activity.homepageScroll.setVisibility(View.GONE);
            activity.searchLayout.setVisibility(View.GONE);
            activity.urlInput.setVisibility(View.VISIBLE);
            activity.reloadCancelButton.setVisibility(View.VISIBLE);
            activity.overflowIcon.setVisibility(View.GONE);
            activity.text1View.setVisibility(View.GONE);
            activity.text2View.setVisibility(View.GONE);
            activity.showBrowserIcons();
            // Not forced: a URL already checked keeps its button state.
            activity.checkLinkisValid(url, false);
        }
    }
}
