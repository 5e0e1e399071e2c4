/*
 * Carries out the tab switcher dialog's two actions on the dashboard's browser tabs. A close
 * removes the tab's WebView from the webviews frame, destroys it and drops the tab. It then
 * repairs the static currentTabIndex and refreshes the URL bar, the reload button, the tab count,
 * the focus and the observers for whichever tab is current now. A switch closes the dialog and
 * hands the position to switchTab. TabCloseClickListener and TabSelectClickListener call
 * onTabAction with the holder's position.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;

import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdapterForTabs;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

import java.util.ArrayList;
import java.util.Objects;

public final class TabActionListener implements AdapterForTabs.OnItemClickListener {
    public final MainDashBoardActivity activity;
    public final Dialog dialog;

    // action 1 closes the tab at position, action 0 switches to it
    public final void onTabAction(int position, int action, String url) {
        MainDashBoardActivity activity = this.activity;
        Dialog dialog = this.dialog;
        // Throws NullPointerException at once when the listener was built without an activity.
        Objects.requireNonNull(activity);
        // A position of -1 is ignored for every action.
        if (position != -1) {
            if (action == 1) {
                ArrayList<MainDashBoardActivity.Tab> tabs = activity.tabs;
                // An out-of-range position leaves the tabs and the dialog untouched.
                if (tabs != null && tabs.size() > position) {
                    ((FrameLayout) activity.findViewById(R.id.webviews)).removeView(activity.tabs.get(position).webView);
                    // The view is detached from the frame and destroyed before tabs.remove, while
                    // position still indexes the closing tab.
                    activity.tabs.get(position).webView.destroy();
                    activity.tabs.remove(position);
                    // A tab closed before the current one shifts it down by one.
                    if (position < MainDashBoardActivity.currentTabIndex) {
                        MainDashBoardActivity.currentTabIndex--;
                    }
                    // Keeps currentTabIndex in range. Closing the last of 3 tabs while on index 2 moves
                    // it to 1.
                    if (MainDashBoardActivity.currentTabIndex >= activity.tabs.size()) {
                        MainDashBoardActivity.currentTabIndex = activity.tabs.size() - 1;
                    }
                    // Closing the only tab leaves -1, so an empty tab is added before
                    // getCurrentWebView() is used.
                    if (MainDashBoardActivity.currentTabIndex == -1) {
                        MainDashBoardActivity.currentTabIndex = 0;
                        activity.createNewTab("");
                    }
                    // Every call from here goes through getCurrentWebView(), so the index repairs
                    // above must run first. Example: closing index 0 of two tabs while on index 1
                    // drops the index to 0, and the remaining tab is shown with its URL in
                    // urlInput.
                    activity.getCurrentWebView().setVisibility(View.VISIBLE);
                    activity.urlInput.setText(activity.getCurrentWebView().getUrl());
                    activity.updateReloadCancel(activity.getCurrentWebView().getUrl());
                    activity.updateTabCountIcon(activity.tabs.size());
                    activity.getCurrentWebView().requestFocus();
                    activity.getCurrentTab().notifyObservers(activity.getCurrentWebView().getUrl());
                    dialog.dismiss();
                }
            } else if (action == 0) {
                // The dialog is dismissed before switchTab runs, so the switch happens with the
                // switcher already closing.
                dialog.dismiss();
                activity.switchTab(position);
            }
        }
    }

    public TabActionListener(MainDashBoardActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
