/*
 * Handles the Open choice for a web download by asking the system to view the URL, and falls back
 * to a simple alert when that fails.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

import java.util.Objects;

public final class OpenFileClickListener implements DialogInterface.OnClickListener {
    public final MainDashBoardActivity activity;
    public final String url;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainDashBoardActivity activity = this.activity;
        String url = this.url;
        Objects.requireNonNull(activity);
        // An ACTION_VIEW intent with only its data set lets the system pick a handler from the URI
        // itself.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        try {
            // Throws ActivityNotFoundException when nothing can handle the URI; the catch covers
            // that and any other exception.
            activity.startActivity(intent);
        } catch (Exception e) {
            // The notice has a single OK button wired to the shared EmptyDialogClickListener
            // instance.
            new AlertDialog.Builder(activity).setTitle(activity.getResources().getString(R.string.open)).setMessage(activity.getResources().getString(R.string.cant_open_files)).setPositiveButton(activity.getResources().getString(R.string.ok), EmptyDialogClickListener.instance).show();
        }
    }

    public OpenFileClickListener(MainDashBoardActivity mainDashBoardActivity, String url) {
        this.activity = mainDashBoardActivity;
        this.url = url;
    }
}
