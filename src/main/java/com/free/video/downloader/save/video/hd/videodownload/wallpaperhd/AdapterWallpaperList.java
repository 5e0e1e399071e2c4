/*
 * Shows wallpaper thumbnails mixed with loader rows, using a list of Objects. A
 * DataWallpaperList.DataList entry becomes an image row filled by Glide, and a null entry becomes
 * a loader row that needs no binding. Clicks on the row, the card and the image all go to
 * WallpaperClickListener, built from this adapter and the holder.
 */
package com.free.video.downloader.save.video.hd.videodownload.wallpaperhd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.listeners.WallpaperClickListener;

import com.bumptech.glide.Glide;
import com.free.video.downloader.save.video.hd.videodownload.R;

import java.util.ArrayList;

public class AdapterWallpaperList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * Every non-null entry must be a DataWallpaperList.DataList, because onBindViewHolder casts to
     * that type; a null entry marks a loader slot. The list is kept by reference, not copied.
     */
    public ArrayList<Object> items = new ArrayList<>();

    public AdapterWallpaperList(Context context, ArrayList<Object> items) {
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

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final CardView cardView;

        public ImageViewHolder(final View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.imgMainImage);
            cardView = itemView.findViewById(R.id.cardParent);
        }
    }


    /**
     * Looks up no child views, because its layout needs no binding.
     */
    public static class LoaderViewHolder extends RecyclerView.ViewHolder {
        public LoaderViewHolder(final View itemView) {
            super(itemView);
        }
    }

    public OnItemClickListener itemClickListener;




    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: the list [entry, entry, null] gives types 1, 1 and 999, so the last slot shows
        // the loader layout.
        if (items.get(position) != null) {
            return 1;
        } else {
            return 999;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case 1: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_wallpaper_item, parent, false);
                viewHolder = new ImageViewHolder(view);
                break;
            }

            case 999: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_wallpaper_loader, parent, false);
                viewHolder = new LoaderViewHolder(view);
                break;
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ImageViewHolder) {
            ImageViewHolder imgHolder = (ImageViewHolder) holder;
            final DataWallpaperList.DataList item = (DataWallpaperList.DataList) items.get(position);
            // The thumbnail URL is trimmed before loading. The same default image is used while
            // loading, on a load error and for a null model. dontAnimate shows the image without
            // Glide's fade transition.
            Glide.with(context)
                    .load(item.getThumbImg().trim())
                    .dontAnimate()
                    .placeholder(R.drawable.ic_default_image_in)
                    .error(R.drawable.ic_default_image_in)
                    .fallback(R.drawable.ic_default_image_in)
                    .into(imgHolder.imageView);

            // The same kind of listener goes on the row, the card and the image, so a tap reaches
            // the same handler whichever nested view takes it.
            imgHolder.itemView.setOnClickListener(
                    new WallpaperClickListener(this, holder)
            );

            imgHolder.cardView.setOnClickListener(
                    new WallpaperClickListener(this, holder)
            );

            imgHolder.imageView.setOnClickListener(
                    new WallpaperClickListener(this, holder)
            );
        }

    }

}
