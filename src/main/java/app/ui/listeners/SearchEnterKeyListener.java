package app.ui.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

/**
 * Handles the Enter key ({@code KEYCODE_ENTER}) in the search input.
 *
 * When the user presses Enter:
 * <ol>
 *     <li>The current query text is passed to {@link MainDashBoardActivity#loadUrl}
 *         together with the current WebView.</li>
 *     <li>Focus moves from the search input to the current WebView.</li>
 * </ol>
 * The event is consumed (returning {@code true}) only in that case.
 */
public final class SearchEnterKeyListener implements View.OnKeyListener {

    /** The search-capable Activity. */
    public final MainDashBoardActivity activity;

    /**
     * Holds the activity whose urlInput and current WebView are used on Enter.
     */
    public SearchEnterKeyListener(MainDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only consume the event when the action is ACTION_DOWN and the key is Enter.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            activity.loadUrl(activity.urlInput.getText().toString(), activity.getCurrentWebView());
            // getCurrentWebView is called twice, so both calls must return the same view for the
            // query and the focus to match.
            activity.getCurrentWebView().requestFocus();
            activity.urlInput.clearFocus();
            return true;
        }
        return false;
    }
}
