/*
 * Shows browser tabs as rows of title text with a close icon, and highlights the row whose
 * position equals the shared current tab index. Binding fills the title and the background colour.
 * It then gives each row a select handler and a close handler, and both receive this adapter and
 * the holder. Those handlers, not this class, turn taps into calls on the registered listener. The
 * list is held by reference, so callers must notify the adapter after changing the list or the
 * index.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.TabCloseClickListener;
import app.ui.listeners.TabSelectClickListener;

import com.free.video.downloader.save.video.hd.videodownload.R;

import java.util.List;

/**
 * Adapter for the side tab list. The selected row is taken from the static
 * MainDashBoardActivity.currentTabIndex.
 */
public class AdapterForTabs extends RecyclerView.Adapter<AdapterForTabs.TabViewHolder> {
    /**
     * Used for string and colour resources while binding.
     */
    public final Context context;
    /**
     * Public and not final, so a caller may swap in another list; the adapter must then be
     * notified.
     */
    public List<PojoForTabs> tabs;
    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        /**
         * Reports an action on a tab together with its position and URL.
         */
        void onTabAction(int position, int action, String url);
    }

    public AdapterForTabs(Context context, List<PojoForTabs> tabList) {
        this.context = context;
        this.tabs = tabList;
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id follows the slot, not the tab.
        return (long) position;
    }

    @Override
    public void onBindViewHolder(final TabViewHolder holder, int position) {
        final PojoForTabs tab = this.tabs.get(position);
        // A blank-page title, in any letter case, is shown as the homepage label instead of the
        // raw text.
        if (tab.getTitleTab().equalsIgnoreCase("about:blank")) {
            holder.tvUrl.setText(context.getResources().getString(R.string.homepage));
        } else {
            holder.tvUrl.setText(tab.getTitleTab());
        }

        // Both branches set a colour so a recycled holder never keeps another row's highlight. A
        // change to currentTabIndex only shows after a rebind.
        if (position == MainDashBoardActivity.currentTabIndex) {
            holder.relativeRecent.setBackgroundColor(ContextCompat.getColor(context, R.color.color_item_bg));

        } else {
            holder.relativeRecent.setBackgroundColor(ContextCompat.getColor(context, R.color.color_bgbg));
        }

        // The handlers get the holder rather than a position fixed now, so they can look up the
        // position when tapped.
        holder.itemView.setOnClickListener(new TabSelectClickListener(this, holder));
        holder.imgClose.setOnClickListener(new TabCloseClickListener(this, holder));
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TabViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_side_tabs, viewGroup, false));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public static class TabViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imgClose;
        public final RelativeLayout relativeRecent;
        public final TextView tvUrl;

        public TabViewHolder(View itemView) {
            super(itemView);
            // The views are found once here and reused on each bind.
            this.tvUrl = itemView.findViewById(R.id.tvUrl);
            this.imgClose = itemView.findViewById(R.id.imgClose);
            ImageView imgFavicon = itemView.findViewById(R.id.imgFavicon);
            this.relativeRecent = itemView.findViewById(R.id.relativeRecent);
        }
    }
}
