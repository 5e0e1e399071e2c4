package app.ui.listeners;

import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdapterForTabs;

/**
 * Click listener for tab item.
 */
public final class TabItemClickListener implements View.OnClickListener {
    public final AdapterForTabs adapter;
    public final AdapterForTabs.TabViewHolder holder;

    public TabItemClickListener(AdapterForTabs adapter, AdapterForTabs.TabViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // With no listener set, the click is dropped.
        AdapterForTabs.OnItemClickListener listener = this.adapter.itemClickListener;
        if (listener != null) {
            // The adapter's listener must be a TabCloseListener; any other type throws
            // ClassCastException.
            TabCloseListener tabListener = (TabCloseListener) listener;
            int position = this.holder.getAdapterPosition();
            // Action code 1; TabPositionClickListener sends 0. The position is -1 while the item
            // is being removed.
            tabListener.onTabAction(position, 1, "");
        }
    }
}
