/*
 * Row tap in the tab switcher. The adapter's listener is read at click time, and the holder's
 * current position goes to TabActionListener.onTabAction, which closes the dialog and calls
 * switchTab.
 */
package app.ui.listeners;

import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdapterForTabs;

/**
 * Click on a tab row: asks the tab listener to switch to that tab (action 0).
 */
public final class TabSelectClickListener implements View.OnClickListener {
    public final AdapterForTabs adapter;
    public final AdapterForTabs.TabViewHolder holder;

    public TabSelectClickListener(AdapterForTabs adapter, AdapterForTabs.TabViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // With no listener set, the click is dropped; any listener that is not a TabActionListener
        // throws ClassCastException.
        AdapterForTabs.OnItemClickListener listener = this.adapter.itemClickListener;
        if (listener != null) {
            TabActionListener tabListener = (TabActionListener) listener;
            // Read at click time, so a row that moved after binding still switches to the tab it
            // now shows.
            int position = this.holder.getAdapterPosition();
            // Action code 0; TabCloseClickListener sends 1. The position is -1 during removal.
            tabListener.onTabAction(position, 0, "");
        }
    }
}
