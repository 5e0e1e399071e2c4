/*
 * Click listener that forwards a view click to the status activity's onBackPressed, so the header
 * back icon goes through the same ad step as the system back key.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses.whatsappdata;

import android.view.View;

public class BackButtonListener implements View.OnClickListener {
    public final StatusForWaWabActivity activityStatusWatsapp;

    public BackButtonListener(StatusForWaWabActivity statusWatsapp) {
        this.activityStatusWatsapp = statusWatsapp;
    }

    @Override
    public void onClick(View v) {
        this.activityStatusWatsapp.onBackPressed();
    }
}
