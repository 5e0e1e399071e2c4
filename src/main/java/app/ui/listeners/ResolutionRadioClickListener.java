/*
 * Forwards a tap on a resolution row's radio button to the adapter's registered listener. The
 * listener gets the tapped view, the holder's adapter position and the size label at that position
 * from sizeByIndex. Nothing happens while no listener is registered.
 */
package app.ui.listeners;

import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdapterVideoResolutionUrlList;

/**
 * Click on the radio button of a resolution row.
 */
public final class ResolutionRadioClickListener implements View.OnClickListener {
    /**
     * Owns itemClickListener and sizeByIndex. Both are read at click time, so a listener set after
     * binding still receives the clicks.
     */
    public final AdapterVideoResolutionUrlList adapter;
    public final AdapterVideoResolutionUrlList.ResolutionViewHolder holder;

    public ResolutionRadioClickListener(AdapterVideoResolutionUrlList adapter, AdapterVideoResolutionUrlList.ResolutionViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        AdapterVideoResolutionUrlList.OnItemClickListener listener = this.adapter.itemClickListener;
        if (listener != null) {
            // The listener must be a ResolutionClickListener; any other type throws
            // ClassCastException.
            ResolutionClickListener resolutionListener = (ResolutionClickListener) listener;
            int position = this.holder.getAdapterPosition();
            // The size label is looked up with the same adapter position that is passed as
            // position.
            String value = this.adapter.sizeByIndex.get(this.holder.getAdapterPosition());
            resolutionListener.onResolutionSelected(view, position, value);
        }
    }
}
