/*
 * Bottom-sheet action that shares a downloaded file. It closes the sheet, builds an ACTION_SEND
 * intent that carries the file URI plus its name and source URL as text, and opens a system
 * chooser from the fragment's activity. Nothing is sent if the fragment is detached, its activity
 * is finishing, or the download has no file path.
 */
package app.ui.listeners;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.FileProvider;

import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.downmanager.managerCore.DownloadInfo;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.VideoProgressFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.Objects;

public final class ShareDownloadClickListener implements View.OnClickListener {
    public final VideoProgressFragment.DownloadViewHolder holder;
    public final BottomSheetDialog sheet;

    @Override
    public final void onClick(View view) {
        VideoProgressFragment.DownloadViewHolder holder = this.holder;
        AppCompatDialog sheet = this.sheet;
        Objects.requireNonNull(holder);
        // The sheet is dismissed first, so it closes even when the share is skipped below.
        sheet.dismiss();
        if (holder.fragment.getActivity() != null && !holder.fragment.getActivity().isFinishing()) {
            DownloadInfo info = holder.info;
            if (info != null && info.getFilePath() != null) {
                Intent intent = new Intent("android.intent.action.SEND");
                File file = new File(holder.info.getFilePath());
                Uri uriForFile;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uriForFile = FileProvider.getUriForFile(holder.fragment.getActivity(),
                            "com.free.video.downloader.save.video.hd.videodownload.provider", file);
                } else {
                    uriForFile = Uri.fromFile(file);
                }
                intent.setType(holder.info.getName().endsWith(".mp4") ? "video/mp4" : "*/*");
                intent.putExtra("android.intent.extra.STREAM", uriForFile);
                intent.putExtra("android.intent.extra.TEXT", holder.info.getName() + "\n\n" + holder.info.getUrl());
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Placing the URI in ClipData as well lets the read-permission grant reach the
                // receiving app.
                intent.setClipData(ClipData.newUri(holder.fragment.getActivity().getContentResolver(),
                        holder.fragment.getActivity().getString(R.string.app_name), uriForFile));
                // Any failure to start the chooser is printed and dropped.
                try {
                    holder.fragment.getActivity()
                            .startActivity(Intent.createChooser(intent, holder.fragment.getString(R.string.share)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public ShareDownloadClickListener(VideoProgressFragment.DownloadViewHolder holder, BottomSheetDialog sheet) {
        this.holder = holder;
        this.sheet = sheet;
    }
}
