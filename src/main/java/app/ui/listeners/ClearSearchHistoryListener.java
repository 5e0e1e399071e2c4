/*
 * Confirm handler for clearing search history: it closes the confirmation dialog, has the
 * activity's storage drop its history table, then reloads the list on screen.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivitySearchHistory;

import java.util.Objects;

public final class ClearSearchHistoryListener implements DialogInterface.OnClickListener {
    public final ActivitySearchHistory activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ActivitySearchHistory activity = this.activity;
        Objects.requireNonNull(activity);
        dialogInterface.dismiss();
        // Dropped before loadHistory so that the reload reads the already emptied storage.
        activity.sqStorage.RemoveHistoryTable();
        activity.loadHistory();
    }

    public ClearSearchHistoryListener(ActivitySearchHistory activitySearchHistory) {
        this.activity = activitySearchHistory;
    }
}
