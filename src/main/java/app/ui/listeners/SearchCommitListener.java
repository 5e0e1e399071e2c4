/*
 * Links the dashboard activity to the autocomplete adapter's commit callback; its only state is
 * the activity reference, set once in the constructor.
 */
package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

/**
 * Implements {@link MainDashBoardActivity.SearchAutocompleteAdapter.OnSearchCommitListener}
 * for the given activity.
 */
public final class SearchCommitListener implements MainDashBoardActivity.SearchAutocompleteAdapter.OnSearchCommitListener {

    /** The search-capable Activity. */
    public final MainDashBoardActivity activity;

    /**
     * Stores the activity as given; nothing here checks it for null.
     */
    public SearchCommitListener(MainDashBoardActivity activity) {
        this.activity = activity;
    }
}
