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
        activity.searchInput.setVisibility(0);
        activity.homeContainer.setVisibility(8);
        activity.homeShortcutsView.setVisibility(8);
        activity.homeLogoView.setVisibility(8);
        activity.homeNewsView.setVisibility(8);
        activity.homeAdContainer.setVisibility(8);
        activity.homeFooterView.setVisibility(8);
        activity.hideHomeExtras();
        activity.hideAd();
        // Focus comes before showSoftInput, which targets the focused view; flag 1 asks for an
        // implicit show.
        activity.searchInput.requestFocus();
        // A keyboard failure is only logged; the field is still cleared below.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(activity.searchInput, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.searchInput.setText("");
    }
}
