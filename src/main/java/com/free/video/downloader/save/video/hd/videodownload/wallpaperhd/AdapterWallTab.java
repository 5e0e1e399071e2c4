/*
 * Draws category tabs in a RecyclerView, one row per DataLocalTabData in the list it is given.
 * Each row shows the category name, and is_selected chooses the look: 0 hides the underline and
 * uses the sub text color, while any other value shows the underline with white text. Each row's
 * click goes to a WallTabClickListener built from this adapter and that row's holder.
 */
package com.free.video.downloader.save.video.hd.videodownload.wallpaperhd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.listeners.WallTabClickListener;

import com.free.video.downloader.save.video.hd.videodownload.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterWallTab extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * The constructor keeps the caller's list by reference. Later changes made by the caller show
     * up after a notify call.
     */
    public List<DataLocalTabData> items = new ArrayList<>();

    public AdapterWallTab(Context context, List<DataLocalTabData> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    /**
     * Declares no methods; setOnItemClickListener only stores the value.
     */
    public interface OnItemClickListener {
    }

    public OnItemClickListener itemClickListener;

    @Override
    public int getItemViewType(int position) {
        // A non-null item gives type 0 and a null item gives type 1. onCreateViewHolder inflates a
        // row only for type 0.
        if (items.get(position) != null) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public long getItemId(int pos) {
        // The position doubles as the id, so ids move when items are inserted or removed.
        return pos;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {

            case 0: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_hori_wall_tab, parent, false);
                viewHolder = new WallTabViewHolder(view);
                break;
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof WallTabViewHolder) {
            WallTabViewHolder adapterItem = (WallTabViewHolder) holder;
            // Reads the item at getAdapterPosition, which matches the position being bound when
            // the row is freshly bound.
            final DataLocalTabData item = items.get(holder.getAdapterPosition());
            adapterItem.titleText.setText(item.getCat_name());

            // Example: is_selected 1 shows the underline with white text; is_selected 0 hides it
            // and uses the sub text color.
            if (item.getIs_selected() == 0) {
                adapterItem.bottomLine.setVisibility(View.GONE);
                adapterItem.titleText.setTextColor(context.getResources().getColor(R.color.sub_textcolor));
            } else {
                adapterItem.bottomLine.setVisibility(View.VISIBLE);
                adapterItem.titleText.setTextColor(context.getResources().getColor(R.color.white));
            }
            // A new listener is made on every bind. It carries the holder, so the click can look
            // up the row's current position.
            adapterItem.itemView.setOnClickListener(
                    new WallTabClickListener(this, holder)
            );
        }
    }

    public class WallTabViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleText;
        public final View bottomLine;
        public WallTabViewHolder(final View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.txtCatName);
            bottomLine = itemView.findViewById(R.id.viewBtmLine);

        }
    }

}
