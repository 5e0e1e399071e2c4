/*
 * Makes the given view visible on any click; the clicked view itself is ignored.
 */
package app.ui.listeners;

import android.view.View;

/** Click listener that shows a view */
public final class ShowViewClickListener implements View.OnClickListener {
    public final View view;
    public ShowViewClickListener(View view) { this.view = view; }
    @Override
    public void onClick(View v) { view.setVisibility(View.VISIBLE); }
}
