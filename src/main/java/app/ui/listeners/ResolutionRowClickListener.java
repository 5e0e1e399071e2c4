/*
 * Forwards a tap anywhere on a resolution row to the adapter's itemClickListener. It calls
 * onResolutionSelected with the view, the holder's position and the matching sizeByIndex entry.
 * Unlike the radio-button listener it calls the interface directly, so any listener type is
 * accepted.
 */
package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdapterVideoResolutionUrlList;

/**
 * Passes a click on a resolution row, with its position and entry, to the adapter's listener.
 */
public final class ResolutionRowClickListener implements View.OnClickListener {

    /**
     * Read at each click, so the listener and sizeByIndex used are whatever the adapter holds at
     * that moment.
     */
    public final AdapterVideoResolutionUrlList adapter;
    public final AdapterVideoResolutionUrlList.ResolutionViewHolder holder;

    public ResolutionRowClickListener(
            AdapterVideoResolutionUrlList adapter,
            AdapterVideoResolutionUrlList.ResolutionViewHolder holder) {
        this.adapter  = adapter;
        this.holder   = holder;
    }

    @Override
    public void onClick(View v) {
        AdapterVideoResolutionUrlList.OnItemClickListener listener =
                adapter.itemClickListener;

        // With no listener registered, the click is dropped.
        if (listener != null) {
            // The position is read twice, and the entry passed is sizeByIndex at that same
            // position, so sizeByIndex must be indexed by adapter position.
            listener.onResolutionSelected(
                    v,
                    holder.getAdapterPosition(),
                    adapter.sizeByIndex.get(
                            holder.getAdapterPosition()
                    )
            );
        }
    }
}
