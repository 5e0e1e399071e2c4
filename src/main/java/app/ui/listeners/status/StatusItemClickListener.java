/*
 * Forwards a click on one status row, together with the row's current adapter position, to the
 * adapter's onItemClickListener. That listener is read at click time, so one set after binding
 * still works, and when it is null the click is dropped.
 */
package app.ui.listeners.status;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.whatsappdata.AdapterWhstStatus;

public final class StatusItemClickListener
        implements View.OnClickListener {

    public final AdapterWhstStatus
            outerAdapter;
    public final AdapterWhstStatus.ImageViewHolder
            holder;

    public StatusItemClickListener(
            AdapterWhstStatus adapter,
            AdapterWhstStatus.ImageViewHolder holder
    ) {
        this.outerAdapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        AdapterWhstStatus.OnItemClickListener listener =
                outerAdapter.onItemClickListener;

        if (listener != null) {
            // The position can be RecyclerView.NO_POSITION (-1) during removal or a pending
            // layout, and it is passed on as is.
            listener.onItemClick(
                    v,
                    holder.getAdapterPosition()
            );
        }
    }
}
