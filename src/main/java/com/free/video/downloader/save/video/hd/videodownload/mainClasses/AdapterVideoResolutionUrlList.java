/*
 * Lists the resolutions found for a video as radio rows, marking the selected one and showing its
 * quality and file size. Binding picks a link to probe and fills quality and size from cached
 * local values when they are present. When no size is cached, it starts a background
 * ResolveVideoMetadataRunnable with the adapter, model, holder, link, guessed file name and
 * position. Radio and row taps go to ResolutionRadioClickListener and ResolutionRowClickListener,
 * which receive the adapter and the holder. The list is held by reference, and each item's
 * is_selected flag decides which row looks checked.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.ResolutionRadioClickListener;
import app.ui.listeners.ResolutionRowClickListener;
import app.ui.listeners.ResolveVideoMetadataRunnable;

import com.free.video.downloader.save.video.hd.videodownload.R;

import java.util.HashMap;
import java.util.List;

public class AdapterVideoResolutionUrlList extends RecyclerView.Adapter<AdapterVideoResolutionUrlList.ResolutionViewHolder> {
    public final Context context;
    /**
     * Public and replaceable; each bind reads the model at its position, so the adapter must be
     * notified after a change.
     */
    public List<LinkForVideo.VdInfos> infos;
    public OnItemClickListener itemClickListener;
    /**
     * Starts as an empty string.
     */
    public String selectedUrl;
    /**
     * Maps an Integer key to a size string and starts empty.
     */
    public final HashMap<Integer, String> sizeByIndex;

    public interface OnItemClickListener {
        void onResolutionSelected(View view, int position, String url);
    }

    public AdapterVideoResolutionUrlList(Context context2, List<LinkForVideo.VdInfos> urlModelList) {
        String str = "";
        this.selectedUrl = str;
        this.context = context2;
        this.infos = urlModelList;
        this.sizeByIndex = new HashMap<>();
    }

    @Override
    public int getItemCount() {
        return this.infos.size();
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public void onBindViewHolder(final ResolutionViewHolder holder, int position) {
        String linkURL;
        final LinkForVideo.VdInfos urlModel = this.infos.get(position);
        // The checked state and both text colours are set in each branch, so a recycled row never
        // keeps another item's look.
        if (urlModel.isIs_selected()) {
            holder.radioBtn.setChecked(true);
            holder.txtQuality.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.txtSize.setTextColor(ContextCompat.getColor(context, R.color.white));

        } else {
            holder.txtQuality.setTextColor(ContextCompat.getColor(context, R.color.sub_textcolor));
            holder.txtSize.setTextColor(ContextCompat.getColor(context, R.color.sub_textcolor));
            holder.radioBtn.setChecked(false);
        }

        boolean isLocalVideo = urlModel.isIs_local_video();
        String linkTitle;

        // A local video probes its own URL; a remote one prefers the image link and falls back to
        // the URL when that link is null or empty.
        if (isLocalVideo) {
            linkURL = urlModel.getN_link_url();
        } else {
            linkURL = urlModel.getN_link_image();
            if (linkURL == null || linkURL.isEmpty()) {
                linkURL = urlModel.getN_link_url();
            }

            // Quality is first shown as width and height through the vid_width_height string, for
            // example with the values 1280 and 720.
            holder.txtQuality.setText(context.getString(R.string.vid_width_height,
                    urlModel.getN_libk_width(),
                    urlModel.getN_link_height()));
        }

        // A non-empty cached quality replaces the width and height text.
        if (!urlModel.getLocal_quality().isEmpty()) {
            holder.txtQuality.setText(urlModel.getLocal_quality());
        }
        if (!urlModel.getLocal_size().isEmpty()) {
            holder.txtSize.setText(urlModel.getLocal_size());
        }
        // The file name is guessed from the video URL, not from the link chosen above.
        linkTitle = URLUtil.guessFileName(urlModel.getN_link_url(), null, null);

        // A lookup runs when no size is cached, when the size field is empty, or when it shows the
        // placeholder "- - -" in any case. For example, a cached size of "12 MB" is shown and no
        // thread starts. An empty cached size starts a thread on this bind and on every later bind
        // of the row while no size is cached.
        if (urlModel.getLocal_size().isEmpty() || holder.txtSize.getText().toString().isEmpty() ||
                holder.txtSize.getText().toString().equalsIgnoreCase("- - -")) {


            // The chosen values are copied into final locals before they are handed to the
            // runnable.
            final String finalLinkURL = linkURL;
            final String finalLinkTitle = linkTitle;
            new Thread(new ResolveVideoMetadataRunnable(this, urlModel, holder, finalLinkURL, finalLinkTitle, position)).start();
        } else if (!urlModel.getLocal_size().isEmpty()) {
            holder.txtSize.setText(urlModel.getLocal_size());
        }

        // Both handlers get the holder, so they can read its position when tapped.
        holder.radioBtn.setOnClickListener(new ResolutionRadioClickListener(this, holder));
        holder.itemView.setOnClickListener(new ResolutionRowClickListener(this, holder));
    }

    @Override
    public AdapterVideoResolutionUrlList.ResolutionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ResolutionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_links, viewGroup, false));
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public static class ResolutionViewHolder extends RecyclerView.ViewHolder {
        public final RadioButton radioBtn;
        public final TextView txtQuality;
        public final TextView txtSize;

        public ResolutionViewHolder(View itemView) {
            super(itemView);
            this.radioBtn = itemView.findViewById(R.id.radioBtn);
            this.txtQuality = itemView.findViewById(R.id.txtQuality);
            this.txtSize = itemView.findViewById(R.id.txtSize);
        }
    }
}
