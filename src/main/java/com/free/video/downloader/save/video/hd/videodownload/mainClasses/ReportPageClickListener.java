/*
 * Dialog button handler that closes the dialog and opens AppFeedbackByMail with the activity's
 * current page URL.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

public class ReportPageClickListener implements View.OnClickListener {

    public final MainDashBoardActivity activity;
    public final Dialog dialog;

    public ReportPageClickListener(MainDashBoardActivity mainDashBoardActivity, Dialog dialog) {
        this.activity = mainDashBoardActivity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // Dismissed first so the dialog is no longer showing when the user comes back from the
        // feedback screen.
        this.dialog.dismiss();
        Intent intent = new Intent(this.activity, AppFeedbackByMail.class);
        // Whatever reads this extra must use the same "page_url" key.
        intent.putExtra("page_url", this.activity.currentLinkUrl);
        this.activity.startActivity(intent);
    }
}
