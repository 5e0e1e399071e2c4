package app.ui.listeners;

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
        // Shows the search box (0 = VISIBLE) and removes each home section (8 = GONE), so they
        // take no space.
        activity.urlInput.setVisibility(0);
        activity.homepageLayout.setVisibility(8);
        activity.homepageScroll.setVisibility(8);
        activity.searchLayout.setVisibility(8);
        activity.overflowIcon.setVisibility(8);
        activity.text1View.setVisibility(8);
        activity.text2View.setVisibility(8);
        activity.showBrowserIcons();
        activity.hideAd();
        // Focus comes before showSoftInput, which targets the focused view; flag 1 asks for an
        // implicit show.
        activity.urlInput.requestFocus();
        // A keyboard failure is only logged; the field is still cleared below.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(activity.urlInput, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.urlInput.setText("");
    }
}
