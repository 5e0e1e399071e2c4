/*
 * Opens a four-item popup on a history row's settings icon. It then passes itself to
 * HistoryMenuItemClickListener, which reaches the adapter and the row through this object's public
 * fields. One listener is built per row, and all three references are fixed in the constructor.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.free.video.downloader.save.video.hd.videodownload.R;

/**
 * Click handler for a history row's settings icon. It builds and shows the action popup.
 */
public class HistorySettingsClickListener implements View.OnClickListener {
    public final AdapterSearchHistory adapter;
    public final AdapterSearchHistory.HistoryViewHolder historyHolder;
    /**
     * Kept beside historyHolder so the menu listener can use either view of the row; both come
     * from the caller.
     */
    public final RecyclerView.ViewHolder holder;

    @Override
    public void onClick(View view) {
        // The popup is anchored to the settings icon of the row that was clicked.
        PopupMenu popupMenu = new PopupMenu(new android.view.ContextThemeWrapper(adapter.context, R.style.AlertDialogCustom), historyHolder.imgSettings);
        // Adding order sets display order. The title text is the only key HistoryMenuItemClickListener
        // uses to pick the action.
        popupMenu.getMenu().add(adapter.context.getResources().getString(R.string.open_new_tab));
        popupMenu.getMenu().add(adapter.context.getResources().getString(R.string.share));
        popupMenu.getMenu().add(adapter.context.getResources().getString(R.string.copy_link));
        popupMenu.getMenu().add(adapter.context.getResources().getString(R.string.delete));
        // The menu listener receives this object, so the chosen action can reach the adapter and
        // the clicked row's holders.
        popupMenu.setOnMenuItemClickListener(new HistoryMenuItemClickListener(this));
        popupMenu.show();
    }

    public HistorySettingsClickListener(AdapterSearchHistory adapterSearchHistory, AdapterSearchHistory.HistoryViewHolder historyViewHolder, RecyclerView.ViewHolder viewHolder) {
        this.adapter = adapterSearchHistory;
        this.historyHolder = historyViewHolder;
        this.holder = viewHolder;
    }
}
