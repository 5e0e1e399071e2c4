package app.ui.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.UtilsClass;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityLinkToVideoDownload;

/**
 * "Paste Link" button listener for {@link ActivityLinkToVideoDownload}.
 *
 * Behaviour flow:
 *   1. Read the trimmed text from the link-input field.
 *   2. Hide the soft keyboard.
 *   3. Validate the URL; show a toast error if it is empty or malformed.
 *   4. If the link is a non-video or unsupported URL, show
 *      {@code R.layout.dia_for_ytube_no_suppor} instead of checking it.
 *   5. Guard against double-submission via the {@code helpShown} boolean —
 *      a second tap while the check is in flight is silently ignored.
 *   6. Start {@link UtilsClass#checkVideoLink} and show the progress overlay.
 */
public final class PasteLinkClickListener implements View.OnClickListener {

    /** The parent Activity — accesses its views and shared state. */
    public final ActivityLinkToVideoDownload activity;

    public PasteLinkClickListener(ActivityLinkToVideoDownload activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityLinkToVideoDownload a = activity;

        // A null text leaves linkText unchanged and shows no message.
        if (a.linkInput.getText() == null) return;

        // Stored before validation, so linkText holds the attempt even when it is rejected.
        a.linkText = a.linkInput.getText().toString().trim();
        UtilsClass.hideKeyboard(a);

        String errorMsg = null;

        // Checks run in order: empty, malformed, unsupported, no network. The first match decides
        // the message.
        if (a.linkText.isEmpty()) {
            errorMsg = "Paste link to download video";
        } else if (!UtilsClass.IsValidUrl(a.linkText)) {
            errorMsg = "Please Enter valid URL";
        } else if (UtilsClass.IsNonVideoURL(a.linkText) || UtilsClass.hasNonValidUrl(a.linkText)) {
            // The URL is valid but not supported — inform the user instead of checking it.
            Dialog d = new Dialog(a);
            // It must be requested before setContentView, or Android throws.
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
            d.setContentView(R.layout.dia_for_ytube_no_suppor);
            // Only the layout's own background shows.
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            d.setCanceledOnTouchOutside(true);
            d.setCancelable(true);

            TextView dialogTitle    = d.findViewById(R.id.txtSubMit);
            RelativeLayout reFeedBack = d.findViewById(R.id.realtiveFeedBack);

            dialogTitle.setOnClickListener(new DialogDismissClickListener(d));
            reFeedBack.setOnClickListener(new DialogDismissClickListener(d));
            d.show();
            // Returns early, so no check starts and helpShown is untouched.
            return;
        } else if (UtilsClass.isNetworkAvailable(a)) {
            // helpShown is true while a check is in flight, and a repeat tap returns silently.
            // LinkParseResponseListener resets it for codes 0 to 2.
            if (a.helpShown) return;

            // Set before the check starts, so a fast second tap is already blocked.
            a.helpShown = true;
            a.checkLayout.setVisibility(View.VISIBLE);
            a.errorLayout.setVisibility(View.GONE);
            UtilsClass.checkVideoLink(a, a.linkText, "", "paste", new LinkParseResponseListener(a));
            return;
        } else {
            // Cleared so the next tap with a connection can start a check.
            a.helpShown = false;
            errorMsg = "No Internet";
        }

        UtilsClass.showToastMsg(errorMsg, a, true);
    }
}
