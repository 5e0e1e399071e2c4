package app.ui.listeners;

import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdapterForTabs;

/**
 * Click listener for tab position update.
 */
public final class TabPositionClickListener implements View.OnClickListener {
    public final AdapterForTabs adapter;
    public final AdapterForTabs.TabViewHolder holder;

    public TabPositionClickListener(AdapterForTabs adapter, AdapterForTabs.TabViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // With no listener set, the click is dropped; any listener that is not a TabCloseListener
        // throws ClassCastException.
        AdapterForTabs.OnItemClickListener listener = this.adapter.itemClickListener;
        if (listener != null) {
            TabCloseListener tabListener = (TabCloseListener) listener;
            int position = this.holder.getAdapterPosition();
            // Action code 0; TabItemClickListener sends 1. The position is -1 during removal.
            tabListener.onTabAction(position, 0, "");
        }
    }
}
