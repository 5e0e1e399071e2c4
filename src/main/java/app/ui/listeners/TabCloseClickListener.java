/*
 * Reads the adapter's itemClickListener at click time and casts it to TabActionListener. It then
 * forwards the holder's current position with an empty URL, and onTabAction does the removal and
 * the index bookkeeping.
 */
package app.ui.listeners;

import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdapterForTabs;

/**
 * Close icon of a tab row: asks the tab listener to close that tab (action 1).
 */
public final class TabCloseClickListener implements View.OnClickListener {
    /**
     * Source of itemClickListener. The holder gives the row's position at the moment of the click,
     * not at bind time.
     */
    public final AdapterForTabs adapter;
    public final AdapterForTabs.TabViewHolder holder;

    public TabCloseClickListener(AdapterForTabs adapter, AdapterForTabs.TabViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // With no listener set, the click is dropped.
        AdapterForTabs.OnItemClickListener listener = this.adapter.itemClickListener;
        if (listener != null) {
            // The adapter's listener must be a TabActionListener; any other type throws
            // ClassCastException.
            TabActionListener tabListener = (TabActionListener) listener;
            int position = this.holder.getAdapterPosition();
            // Action code 1; TabSelectClickListener sends 0. The position is -1 while the item
            // is being removed.
            tabListener.onTabAction(position, 1, "");
        }
    }
}
