/*
 * Item click handler for the resolution list that records the chosen position and URL on the
 * activity and keeps only one row marked as selected. It clears the old selection flag, sets the
 * new one, and asks the adapter to redraw both rows.
 */
package app.ui.listeners;

import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdapterVideoResolutionUrlList;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.VideoUrlsActivity;

import java.util.Objects;

public final class ResolutionClickListener implements AdapterVideoResolutionUrlList.OnItemClickListener {
    public final VideoUrlsActivity activity;

    public final void onResolutionSelected(View view, int position, String url) {
        VideoUrlsActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // A null view or position -1 (no position) is ignored, and the previous selection stays.
        if (view != null && position != -1) {
            activity.selectedPosition = position;
            activity.selectedUrl = url;
            // find the previously selected entry, -1 if none
            int index = 0;
            // The linear scan stops at the first selected entry; with links [A, B*, C], index ends
            // at 1.
            while (true) {
                if (index >= activity.videoLinks.size()) {
                    index = -1;
                    break;
                }
                if (activity.videoLinks.get(index).isIs_selected()) {
                    break;
                }
                index++;
            }
            if (index != -1) {
                activity.videoLinks.get(index).setIs_selected(false);
                // Only the changed rows are redrawn, not the whole list.
                activity.linksAdapter.notifyItemChanged(index);
            }
            // Position must lie within videoLinks, or get throws.
            activity.videoLinks.get(activity.selectedPosition).setIs_selected(true);
            activity.linksAdapter.notifyItemChanged(activity.selectedPosition);
            return;
        }
    }

    public ResolutionClickListener(VideoUrlsActivity activity) {
        this.activity = activity;
    }
}
