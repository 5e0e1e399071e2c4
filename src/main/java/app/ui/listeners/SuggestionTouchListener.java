/*
 * Watches touches on a suggestion row. When a press lands in the row's right-hand compound
 * padding, it copies that suggestion into the dashboard's address field and puts the cursor at its
 * end.
 */
package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

public final class SuggestionTouchListener implements View.OnTouchListener {
    public final MainDashBoardActivity.SearchAutocompleteAdapter adapter;
    public final int position;

    public SuggestionTouchListener(MainDashBoardActivity.SearchAutocompleteAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        boolean handled = false;
        // 0 is MotionEvent.ACTION_DOWN; moves, lifts and presses elsewhere return false, so other
        // handlers still receive them.
        if (action == 0) {
            TextView textView = (TextView) v;
            // touch on the trailing compound drawable commits the suggestion
            if (event.getX() > textView.getWidth() - textView.getCompoundPaddingRight()) {
                // Example: with a width of 400 and a right compound padding of 60, only x above
                // 340 counts.
                MainDashBoardActivity.SearchAutocompleteAdapter.OnSearchCommitListener listener = adapter.commitListener;
                String text = adapter.getItem(position).toString();
                // The adapter's commit listener must be a SearchCommitListener, whose activity
                // field supplies the address field.
                MainDashBoardActivity activity = ((SearchCommitListener) listener).activity;
                activity.urlInput.setText(text);
                activity.urlInput.setSelection(text.length());
                handled = true;
            }
        }
        return handled;
    }
}
