/*
 * Sizes a placeholder TextView for an ad slot and then asks the host activity to load that ad, as
 * a Runnable so the work can be posted to run later.
 */
package app.progress;

import android.widget.TextView;

import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.AdmobBannerBaseActivity;

public final class BannerShowRunnable implements Runnable {
    public BannerShowRunnable(AdmobBannerBaseActivity activity, String adType, TextView bannerView) {
        this.activity = activity;
        this.adType = adType;
        this.bannerView = bannerView;
    }

    @Override
    public final void run() {
        AdmobBannerBaseActivity host = this.activity;
        String type = this.adType;
        TextView placeholder = this.bannerView;
        // Any type other than "native", matched ignoring case, is treated as a banner and gets the
        // shorter _49sdp height; adType must not be null.
        if (!type.equalsIgnoreCase("native")) {
            // getDimension returns pixels as a float, which the cast truncates; requestLayout
            // makes the new height take effect.
            placeholder.getLayoutParams().height = (int)host.getResources().getDimension(R.dimen._49sdp);
            placeholder.requestLayout();
            host.loadBannerAd(true);
        } else {
            placeholder.getLayoutParams().height = (int)host.getResources().getDimension(R.dimen._65sdp);
            placeholder.requestLayout();
            host.loadNativeAd(true);
        }

    }

    public final AdmobBannerBaseActivity activity;
    public final String adType;
    public final TextView bannerView;
}
