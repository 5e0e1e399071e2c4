/*
 * Handles a click by routing the new-tab action through AllVDClass.DisplayAd. It gives
 * NewTabOnAdListener this listener and the dialog, so the work that follows the ad happens there.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import android.app.Dialog;
import android.view.View;

import app.ui.listeners.NewTabOnAdListener;

import com.free.video.downloader.save.video.hd.videodownload.AllVDClass;

public class NewTabAdClickListener implements View.OnClickListener {
    /**
     * Public so NewTabOnAdListener can reach the activity and the dialog through the listener it
     * is given.
     */
    public final MainDashBoardActivity activity;
    public final Dialog dialog;

    public NewTabAdClickListener(MainDashBoardActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * The dialog is not dismissed here; it goes to NewTabOnAdListener along with this listener.
     */
    public void onClick(View v) {
        AllVDClass.getInstance().DisplayAd(this.activity, false, new NewTabOnAdListener(this, this.dialog));
    }
}
