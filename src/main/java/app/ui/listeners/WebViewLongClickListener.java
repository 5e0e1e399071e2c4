package app.ui.listeners;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;


import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

/**
 * Handles long-press events on a WebView, inspecting the
 * {@link WebView.HitTestResult} to find a link URL and/or an image URL.
 *
 * When one is found the listener shows a two-item menu ("open in new tab",
 * "copy URL") handled by {@link UrlOptionsClickListener} and returns
 * {@code true}. For other targets it returns {@code false}.
 */
public final class WebViewLongClickListener implements View.OnLongClickListener {

    /** The Activity that owns the WebView. */
    public final MainDashBoardActivity activity;

    public WebViewLongClickListener(MainDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        // The listener must be attached to a WebView, or the cast throws.
        WebView webView = (WebView) v;
        WebView.HitTestResult result = webView.getHitTestResult();
        int type = result.getType();
        String url = null;
        String imageUrl = null;

        if (type == WebView.HitTestResult.IMAGE_TYPE) {
            // The image URL comes with the hit-test result.
            imageUrl = result.getExtra();
        } else if (type == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
            // The link URL comes with the hit-test result.
            url = result.getExtra();
        } else if (type == WebView.HitTestResult.UNKNOWN_TYPE || type == WebView.HitTestResult.EMAIL_TYPE
                || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            // Ask the WebView for the focused node's href ("url") and image source ("src").
            Message m = new Handler().obtainMessage();
            webView.requestFocusNodeHref(m);
            url = m.getData().getString("url");
            // An empty href counts as no link.
            if ("".equals(url)) {
                url = null;
            }
            String src = m.getData().getString("src");
            // A null src leaves imageUrl null. Only a non-empty src is used.
            if (!"".equals(src)) {
                imageUrl = src;
            }
            // Returning false lets the WebView's default long-press handling run.
            if (url == null && imageUrl == null) {
                return false;
            }
        } else {
            return false;
        }

        String[] options = new String[] { activity.getResources().getString(R.string.open_new_tab), activity.getResources().getString(R.string.copy_url) };
        String title;
        String target;
        // Both null is still possible here when getExtra returned null for an image or a link, and then
        // this throws out of onLongClick.
        if (imageUrl == null) {
            if (url == null) {
                throw new IllegalArgumentException("Bad null arguments in showLongPressMenu");
            }
            title = url;
            target = url;
        } else if (url == null) {
            // Only an image: prefix the title and act on the image URL.
            title = "Image: " + imageUrl;
            target = imageUrl;
        } else {
            // When both a link and an image are found, the link wins for title and target.
            // Example: link "" with src "a.png" gives title "Image: a.png".
            title = url;
            target = url;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(options, new UrlOptionsClickListener(activity, target))
                .show();
        return true;
    }
}
