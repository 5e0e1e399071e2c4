/*
 * Popup menu listener built with the HistorySettingsClickListener that opened the menu; through
 * that listener's adapter and holder it reports the chosen action code and the row's position to
 * the adapter's itemClickListener.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.free.video.downloader.save.video.hd.videodownload.R;

/**
 * Turns a popup choice into an action code: open in new tab 21, share 22, copy link 23, delete 24.
 */
public class HistoryMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final HistorySettingsClickListener settingsClickListener;

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Checked on each click, so a listener set after the menu opened is still used.
        if (settingsClickListener.adapter.itemClickListener != null) {
            // Items are matched by title text against the same string resources
            // HistorySettingsClickListener used to add them, so both places must use the same strings.
            // If two titles were equal, the first branch would win.
            if (menuItem.getTitle().equals(settingsClickListener.adapter.context.getResources().getString(R.string.open_new_tab))) {
                // getAdapterPosition is read at click time, so the position is current even if
                // rows moved after the menu opened; it can be RecyclerView.NO_POSITION (-1) if the
                // row is no longer in the adapter.
                settingsClickListener.adapter.itemClickListener.onItemClick(settingsClickListener.holder.getAdapterPosition(), 21);
            } else if (menuItem.getTitle().equals(settingsClickListener.adapter.context.getResources().getString(R.string.share))) {
                settingsClickListener.adapter.itemClickListener.onItemClick(settingsClickListener.holder.getAdapterPosition(), 22);
            } else if (menuItem.getTitle().equals(settingsClickListener.adapter.context.getResources().getString(R.string.copy_link))) {
                settingsClickListener.adapter.itemClickListener.onItemClick(settingsClickListener.holder.getAdapterPosition(), 23);
            } else if (menuItem.getTitle().equals(settingsClickListener.adapter.context.getResources().getString(R.string.delete))) {
                // A title matching none of the four strings reports nothing.
                settingsClickListener.adapter.itemClickListener.onItemClick(settingsClickListener.holder.getAdapterPosition(), 24);
            }
        }
        // The click is reported as handled even when no listener is set.
        return true;
    }

    public HistoryMenuItemClickListener(HistorySettingsClickListener settingsClickListener) {
        this.settingsClickListener = settingsClickListener;
    }
}
