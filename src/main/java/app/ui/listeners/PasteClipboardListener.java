/*
 * Click handler that pastes the first item of the primary clipboard clip, as text, into the link
 * input of the link-download activity and focuses that input.
 */
package app.ui.listeners;

import android.content.ClipboardManager;
import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityLinkToVideoDownload;

public final class PasteClipboardListener implements View.OnClickListener {
    public final ActivityLinkToVideoDownload activity;

    @Override
    public final void onClick(View view) {
        ActivityLinkToVideoDownload activity = this.activity;
        ClipboardManager manager = activity.clipboardManager;
        // Without a manager or a clip, nothing happens and the input keeps its current text.
        if (manager != null && manager.hasPrimaryClip() && activity.clipboardManager.getPrimaryClip() != null) {
            // coerceToText also turns URI or intent items into text, so clips that are not text
            // still paste something.
            String text = activity.clipboardManager.getPrimaryClip().getItemAt(0).coerceToText(activity).toString();
            activity.linkInput.setText(text);
            activity.linkInput.requestFocus();
        }
    }

    public PasteClipboardListener(ActivityLinkToVideoDownload activity) {
        this.activity = activity;
    }
}
