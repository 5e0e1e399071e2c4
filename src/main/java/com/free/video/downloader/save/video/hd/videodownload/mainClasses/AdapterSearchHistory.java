/*
 * Lists search history entries, showing each entry's title and URL in a row from row_history_list.
 * A row tap goes straight to the registered listener with code 0. The settings icon is wired to
 * HistorySettingsClickListener, which gets this adapter and both typed views of the holder. The
 * list is held by reference, so the item count and binds reflect its contents at the time of each
 * call.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.free.video.downloader.save.video.hd.videodownload.R;

import java.util.List;

/**
 * Adapter for search history rows. Taps go to the listener as (position, action code). The
 * settings icon opens a popup built by HistorySettingsClickListener.
 */
public class AdapterSearchHistory extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Read on every bind and count; changes to it need an adapter notification to appear.
     */
    public final List<ModelSearchHistory> model;
    /**
     * Null until set; while it is null, row taps do nothing.
     */
    public OnItemClickListener itemClickListener;

    public AdapterSearchHistory(Activity activity, List<ModelSearchHistory> list) {
        // The base context supplies resources and the popup menu in HistorySettingsClickListener.
        this.context = activity.getBaseContext();
        this.model = list;
    }

    @Override
    public int getItemCount() {
        return this.model.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions, so they are not tied to an entry.
        return (long) i;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // onCreateViewHolder only makes HistoryViewHolder, so the cast below never meets another
        // type.
        if (viewHolder instanceof HistoryViewHolder) {
            ModelSearchHistory videoModel = this.model.get(i);
            HistoryViewHolder historyViewHolder = (HistoryViewHolder) viewHolder;
            // Both texts are set on every bind, so a recycled row shows nothing of its old entry.
            historyViewHolder.txtTitle.setText(videoModel.getTitle());
            historyViewHolder.txtUrl.setText(videoModel.getUrl());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 0 means a row tap, and the position is read when the tap happens.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(viewHolder.getAdapterPosition(), 0);
                    }
                }
            });
            // A fresh listener on each bind replaces any attached for the row's previous entry.
            historyViewHolder.imgSettings.setOnClickListener(new HistorySettingsClickListener(this, historyViewHolder, viewHolder));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new HistoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_history_list, viewGroup, false));
    }

    public interface OnItemClickListener {
        void onItemClick(int position, int type);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imgSettings;
        public final TextView txtTitle;
        public final TextView txtUrl;

        /**
         * The views are looked up once per holder.
         */
        public HistoryViewHolder(View view) {
            super(view);
            this.txtTitle = view.findViewById(R.id.txtTitle);
            this.txtUrl = view.findViewById(R.id.txtUrl);
            ImageView imgThumb = view.findViewById(R.id.imgThumb);
            this.imgSettings = view.findViewById(R.id.imgSettings);
        }
    }
}
