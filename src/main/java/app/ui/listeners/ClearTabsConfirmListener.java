/*
 * Resets the dashboard's tabs after the close-all confirmation: each tab's web view is detached
 * and destroyed, the list is emptied and one new tab is created, then the URL bar, reload button,
 * tab counter, focus, tab observers and tab list are refreshed from the current web view.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.CloseAllTabsClickListener;

public final class ClearTabsConfirmListener implements DialogInterface.OnClickListener {
    public final CloseAllTabsClickListener host;

    public ClearTabsConfirmListener(CloseAllTabsClickListener hostActivity) {
        this.host = hostActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CloseAllTabsClickListener host = this.host;
        MainDashBoardActivity activity = host.activity;
        // With a null or empty list nothing is torn down, and only the refresh steps after this
        // block run.
        if (activity.tabs != null && activity.tabs.size() > 0) {
            for (int i2 = 0; i2 < activity.tabs.size(); i2++) {
                ((FrameLayout) activity.findViewById(R.id.webviews)).removeView(activity.tabs.get(i2).webView);
                // Destroyed only after removal from the webviews container, since a WebView should
                // be detached from its parent before destroy.
                activity.tabs.get(i2).webView.destroy();
            }
            activity.tabs.clear();
            // The static index is set to slot 0 before createNewTab, which is given an empty URL.
            MainDashBoardActivity.currentTabIndex = 0;
            activity.createNewTab("");
        }
        activity.getCurrentWebView().setVisibility(View.VISIBLE);
        activity.urlInput.setText(activity.getCurrentWebView().getUrl());
        activity.updateReloadCancel(activity.getCurrentWebView().getUrl());
        activity.updateTabCountIcon(1);
        activity.getCurrentWebView().requestFocus();
        activity.getCurrentTab().notifyObservers(activity.getCurrentWebView().getUrl());
        this.host.activity.updateTabList();
        dialogInterface.dismiss();
    }
}
