package app.ui.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

/**
 * Runnable to set up the UI for search mode.
 */
public final class SearchFocusRunnable implements Runnable {
    public final MainDashBoardActivity activity;

    public SearchFocusRunnable(MainDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Shows the search box and removes each home section, so they take no space.
        activity.urlInput.setVisibility(View.VISIBLE);
        activity.homepageLayout.setVisibility(View.GONE);
        activity.homepageScroll.setVisibility(View.GONE);
        activity.searchLayout.setVisibility(View.GONE);
        activity.overflowIcon.setVisibility(View.GONE);
        activity.text1View.setVisibility(View.GONE);
        activity.text2View.setVisibility(View.GONE);
        activity.showBrowserIcons();
        activity.hideAd();
        // Focus comes before showSoftInput, which targets the focused view.
        activity.urlInput.requestFocus();
        // A keyboard failure is only logged; the field is still cleared below.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(activity.urlInput, InputMethodManager.SHOW_IMPLICIT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.urlInput.setText("");
    }
}
