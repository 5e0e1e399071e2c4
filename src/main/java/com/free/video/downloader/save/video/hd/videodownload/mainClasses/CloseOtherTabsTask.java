/*
 * Walks a copy of the dashboard's tab list, detaching and destroying each other tab's WebView,
 * then resets the index and refreshes the tab views.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import android.webkit.WebView;
import android.widget.FrameLayout;

import com.free.video.downloader.save.video.hd.videodownload.R;

import java.util.ArrayList;

/**
 * "Close all tabs" of the tab list: every tab but the current one is closed and its WebView
 * destroyed. Element 0 of the arguments is the dashboard. Runs on the UI thread, as WebViews must.
 */
public class CloseOtherTabsTask {
    public final ArrayList<Object> args;

    public CloseOtherTabsTask(ArrayList<Object> args) {
        this.args = args;
    }

    public void executeTask() {
        MainDashBoardActivity activity = (MainDashBoardActivity) args.get(0);
        MainDashBoardActivity.Tab kept = activity.getCurrentTab();
        FrameLayout container = activity.findViewById(R.id.webviews);
        // A copy, so removing from activity.tabs inside the loop does not disturb the iteration.
        for (MainDashBoardActivity.Tab tab : new ArrayList<>(activity.tabs)) {
            if (tab != kept) {
                WebView webView = tab.webView;
                // Detached from the container first, so no destroyed WebView is left in the
                // layout.
                container.removeView(webView);
                webView.destroy();
                activity.tabs.remove(tab);
            }
        }
        // The kept tab is now the only one, at index 0.
        MainDashBoardActivity.currentTabIndex = 0;
        activity.updateTabCountIcon(activity.tabs.size());
        activity.updateTabList();
    }
}
