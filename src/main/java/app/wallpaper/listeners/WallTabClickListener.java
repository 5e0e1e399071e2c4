/*
 * Handles a tap in the wallpaper category strip. It reaches the container activity through the
 * adapter's WallTabItemClickHandler. It rewrites is_selected across activity.tabData so that only
 * tabs with the clicked cat_id hold 1, and redraws the whole strip. The same index then drives
 * viewPager and scrollToTab.
 */
package app.wallpaper.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.ActivityWallFragmentContainer;
import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.AdapterWallTab;
import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.DataLocalTabData;

/**
 * Marks the clicked tab selected, redraws the tabs, then moves the pager and the tab strip to that
 * position.
 */
public final class WallTabClickListener implements View.OnClickListener {
    /**
     * Supplies itemClickListener at click time. viewHolder gives the tapped row's position.
     */
    public final AdapterWallTab adapter;
    public final RecyclerView.ViewHolder viewHolder;

    public WallTabClickListener(AdapterWallTab adapter, RecyclerView.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        AdapterWallTab.OnItemClickListener onItemClickListener = adapter.itemClickListener;
        if (onItemClickListener != null) {
            // Only a WallTabItemClickHandler is expected here; any other listener type throws
            // ClassCastException.
            WallTabItemClickHandler clickHandler = (WallTabItemClickHandler) onItemClickListener;
            int adapterPosition = viewHolder.getAdapterPosition();
            ActivityWallFragmentContainer activity = clickHandler.activity;
            // -1 is RecyclerView.NO_POSITION, for a holder with no current position, and the click
            // is dropped.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                // tabItem is fetched before the loop, so its cat_id stays the reference while
                // every entry's flag is rewritten. Tapping the second of three tabs with ids 3, 5
                // and 7 leaves the flags 0, 1, 0.
                DataLocalTabData tabItem = activity.tabData.get(adapterPosition);
                // Tabs are matched by category id, so every tab sharing the clicked id is marked
                // selected. A null id throws.
                for (int i = 0; i < activity.tabData.size(); i++) {
                    if (activity.tabData.get(i).getCat_id().equals(tabItem.getCat_id())) {
                        activity.tabData.get(i).setIs_selected(1);
                    } else {
                        activity.tabData.get(i).setIs_selected(0);
                    }
                }
                // Rebinds every tab, since any of them may have changed its flag.
                activity.tabAdapter.notifyDataSetChanged();
                // unboxes the id; throws if the selected tab has no category id
                tabItem.getCat_id().intValue();
                // Pager pages and tabs share one index, so both lists must stay in the same order.
                activity.viewPager.setCurrentItem(adapterPosition);
                activity.scrollToTab(adapterPosition);
            }
        }
    }
}
