/*
 * Binds a list of WaWabModel entries to grid cells, each with a Glide-loaded thumbnail and a video
 * badge that is shown for every item whose type is not "image". The list given to the constructor
 * is held as the same object, not copied, so owners that clear and refill it must call
 * notifyDataSetChanged afterwards. Row clicks go to a StatusItemClickListener built from this
 * adapter and the bound holder. The callback installed through setOnItemClickListener is kept in
 * onItemClickListener.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses.whatsappdata;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.free.video.downloader.save.video.hd.videodownload.R;

import java.util.ArrayList;

import app.ui.listeners.status.StatusItemClickListener;

public class AdapterWhstStatus extends RecyclerView.Adapter<AdapterWhstStatus.ImageViewHolder> {

    public final Context context;
    public ArrayList<WaWabModel> items;
    public OnItemClickListener onItemClickListener;

    public AdapterWhstStatus(Context mContext, ArrayList<WaWabModel> myList) {
        this.context = mContext;
        this.items = myList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id belongs to a slot rather than to a file and
        // changes when the list is reordered or refilled.
        return i;
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder imageViewHolder, int i) {
        WaWabModel item = items.get(i);
        // The comparison ignores case, so "Image" or "IMAGE" also hides the badge; every other
        // type, including "video", shows it.
        if (item.getType().equalsIgnoreCase("image")) {
            imageViewHolder.videoIcon.setVisibility(View.GONE);
        } else {
            imageViewHolder.videoIcon.setVisibility(View.VISIBLE);
        }
        // The decode is capped at 500x500 pixels, and RGB_565 takes two bytes per pixel instead of
        // four. The placeholder shows until the load ends, and dontAnimate stops a fade-in when a
        // recycled cell is rebound.
        Glide.with(context)
                .load(item.getFileUri())
                .placeholder(R.drawable.def_placehol_data_image)
                .apply(new RequestOptions()
                        .dontAnimate().fitCenter()
                        .override(500, 500)
                        .format(DecodeFormat.PREFER_RGB_565))
                .into(imageViewHolder.thumbnail);

        // A fresh listener is set on each bind, so a recycled row never keeps the listener of its
        // previous item; it receives the holder, not the bound index i.
        imageViewHolder.itemView.setOnClickListener(new StatusItemClickListener(this, imageViewHolder));
    }

    /**
     * Create a new holder for this list
     */
    @Override
    public AdapterWhstStatus.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so that the row's layout params are resolved against it.
        View row_whatsapp_item = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_whatsapp_item, parent, false);
        return new AdapterWhstStatus.ImageViewHolder(row_whatsapp_item);
    }

    /**
     * Basic holder functionality
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final ImageView videoIcon;

        public ImageViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imgMainImage);
            videoIcon = itemView.findViewById(R.id.imgVideo);
        }
    }

    /**
     * Receives the clicked view and an adapter position; both fragments below skip
     * RecyclerView.NO_POSITION before acting on it.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * This sets an onClick listener for this adapter.
     */
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.onItemClickListener = mItemClickListener;
    }
}
