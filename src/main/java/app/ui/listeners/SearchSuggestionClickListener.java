/*
 * When a suggestion row is clicked, loads whatever is typed in the address field into the current
 * WebView.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

public final class SearchSuggestionClickListener implements AdapterView.OnItemClickListener {
    public final MainDashBoardActivity activity;

    public SearchSuggestionClickListener(MainDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Focus goes to the WebView first; the address field is unfocused only after loadUrl
        // returns.
        activity.getCurrentWebView().requestFocus();
        // The current urlInput text is loaded, not the clicked row. position and id are unused.
        activity.loadUrl(activity.urlInput.getText().toString(), activity.getCurrentWebView());
        activity.urlInput.clearFocus();
    }
}
