/*
 * Click handler that asks before closing the dashboard's tabs; the positive button gets this
 * listener, and through its public activity field the dashboard, via ClearTabsConfirmListener.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import android.app.AlertDialog;
import android.view.View;

import app.ui.listeners.ClearTabsConfirmListener;
import app.ui.listeners.DismissOnClickListener;

import com.free.video.downloader.save.video.hd.videodownload.R;

public class CloseAllTabsClickListener implements View.OnClickListener {
    public final MainDashBoardActivity activity;
    public CloseAllTabsClickListener(MainDashBoardActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Built on the activity so the dialog shows in its window with MyDialogTheme.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, R.style.MyDialogTheme);
        builder.setTitle("Close Tabs");
        builder.setMessage("Do you want to close all tabs ?");
        builder.setPositiveButton("Clear", new ClearTabsConfirmListener(this));
        // DismissOnClickListener.instance is one shared static object, so no listener is made per
        // dialog.
        builder.setNegativeButton("Cancle", DismissOnClickListener.instance);
        // A new dialog is built on each click; nothing keeps the previous one.
        builder.create().show();
    }
}
