/*
 * Binds a list of saved links to rows from row_bookmark_list, showing each link's title and URL,
 * and reports taps to one registered listener. Each bind sets both texts and installs two click
 * handlers. A row tap reports code 0 and a tap on the settings icon reports code 32, each with the
 * holder's current adapter position. The adapter reads the caller's list directly, so the caller
 * must notify the adapter after changing it.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.free.video.downloader.save.video.hd.videodownload.R;

import java.util.List;

public class AdapterFaveritLinks extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference and read on every count and bind; its size is the item count.
     */
    public final List<ModelSearchHistory> model;
    /**
     * Null until setOnItemClickListener is called; taps are dropped while it is null.
     */
    public OnItemClickListener itemClickListener;

    public AdapterFaveritLinks(Activity activity, List<ModelSearchHistory> list) {
        activity.getBaseContext();
        this.model = list;
    }

    @Override
    public int getItemCount() {
        return this.model.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so it stays with the row slot rather than with the link.
        return (long) i;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Only holders of this type are filled; onCreateViewHolder always makes one, so this check
        // passes for every holder this adapter creates.
        if (viewHolder instanceof FavoriteLinkViewHolder) {
            ModelSearchHistory videoModel = this.model.get(i);
            FavoriteLinkViewHolder favoriteLinkViewHolder = (FavoriteLinkViewHolder) viewHolder;
            favoriteLinkViewHolder.txtTitle.setText(videoModel.getTitle());
            favoriteLinkViewHolder.txtUrl.setText(videoModel.getUrl());
            // Setting a new listener on each bind replaces the one left by the row this recycled
            // view showed before.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not
                    // captured at bind, so it follows later moves and can be -1 while the row is
                    // being removed.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(viewHolder.getAdapterPosition(), 0);
                    }
                }
            });
            favoriteLinkViewHolder.imgSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Same null guard as the row tap; code 32 lets the listener tell an icon
                        // tap apart from a row tap with code 0.
                        itemClickListener.onItemClick(viewHolder.getAdapterPosition(), 32);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FavoriteLinkViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_bookmark_list, viewGroup, false));
    }

    public interface OnItemClickListener {
        void onItemClick(int position, int v_id);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public static class FavoriteLinkViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imgSettings;
        public final TextView txtTitle;
        public final TextView txtUrl;

        public FavoriteLinkViewHolder(View view) {
            super(view);
            // The views are looked up once per holder, so binds do not search the view tree again.
            this.txtTitle = view.findViewById(R.id.txtTitle);
            this.txtUrl = view.findViewById(R.id.txtUrl);
            ImageView imgThumb = view.findViewById(R.id.imgThumb);
            this.imgSettings = view.findViewById(R.id.imgSettings);
        }
    }
}
