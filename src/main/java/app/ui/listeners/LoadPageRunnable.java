package app.ui.listeners;

import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

/**
 * Switches between the home screen and the browser layout for the loaded URL.
 */
public final class LoadPageRunnable implements Runnable {
    public final MainDashBoardActivity activity;
    public final String url;

    public LoadPageRunnable(MainDashBoardActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        // Only the exact string "about:blank" shows the home layout and the ad.
        if (url.equals("about:blank")) {
            activity.showAd();
            activity.homeLayout.setVisibility(View.VISIBLE);
            activity.homeSearchCard.setVisibility(View.VISIBLE);
            activity.homeLogo.setVisibility(View.VISIBLE);
            activity.homeShortcuts.setVisibility(View.VISIBLE);
            activity.homeHeader.setVisibility(View.VISIBLE);
            activity.homeFooter.setVisibility(View.VISIBLE);
            activity.onHomeShown();
            activity.searchInput.setVisibility(View.GONE);
            activity.browserToolbar.setVisibility(View.GONE);
        } else if (url.startsWith("http") || url.startsWith("https")) {
            activity.hideAd();
            activity.homeLayout.setVisibility(View.GONE);
            activity.homeSearchCard.setVisibility(View.GONE);
            activity.homeLogo.setVisibility(View.GONE);
            activity.searchInput.setVisibility(View.VISIBLE);
            activity.browserToolbar.setVisibility(View.VISIBLE);
            activity.homeShortcuts.setVisibility(View.GONE);
            activity.homeHeader.setVisibility(View.GONE);
            activity.homeFooter.setVisibility(View.GONE);
            activity.onBrowserShown();
            // The link check uses the current tab's WebView, so a tab must exist when this runs.
            activity.checkLinkisValid(url, activity.getCurrentTab().webView);
        }
    }
}
