/*
 * Click handler bound at construction to one Dialog, so any view it is set on closes that dialog.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import android.app.Dialog;
import android.view.View;

public class CloseDialogClickListener implements View.OnClickListener {

    /**
     * final: the listener always closes the same dialog.
     */
    public final Dialog dialog;

    public CloseDialogClickListener(MainDashBoardActivity mainDashBoardActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Closes the given dialog and nothing else; no activity state changes.
     */
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
