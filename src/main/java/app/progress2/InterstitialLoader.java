/*
 * Requests an interstitial ad for the shared AllVDClass owner, unless one is already held, loading
 * is blocked, or a recent failure is still inside its cool-down. State lives in the owner's
 * fields: canLoadInterstitial is cleared before the request, and the owner is handed to
 * InterstitialLoadCallback.
 */
package app.progress2;

import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.free.video.downloader.save.video.hd.videodownload.AllVDClass;
import com.free.video.downloader.save.video.hd.videodownload.InterstitialLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.concurrent.TimeUnit;

public final class InterstitialLoader implements Runnable {
    public final AllVDClass owner;
    public final AppCompatActivity activity;

    public InterstitialLoader(AllVDClass owner, AppCompatActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void run() {
        AllVDClass vdClass = owner;
        // Prefs are created lazily from the app instance so the reads below have a store to use.
        if (vdClass.prefs == null)
        {
            vdClass.prefs = PreferenceManager.getDefaultSharedPreferences(AllVDClass.getInstance());
        }
        boolean allowRequest = true;
        if (vdClass.interstitialFailTime != 0L) {
            int adLoadInterval = vdClass.prefs.getInt("ad_load_ad_interval", 15);
            long currentTime = System.currentTimeMillis();
            // Example: a failure 10,000 ms ago gives 10 s; with the default interval of 15 s the
            // request is skipped.
            long timeDifference = TimeUnit.MILLISECONDS.toSeconds(currentTime - vdClass.interstitialFailTime);
            if (timeDifference < adLoadInterval) {
                allowRequest = false;
            }
        }
        if (vdClass.interstitialAd == null && vdClass.canLoadInterstitial && allowRequest) {
            // Cleared before the asynchronous load so another run cannot start a parallel request.
            vdClass.canLoadInterstitial = false;
            String adUnitId = vdClass.prefs.getString("main_ad_app", "");
            InterstitialAd.load(
                    activity,
                    adUnitId,
                    new AdRequest.Builder().build(),
                    new InterstitialLoadCallback(vdClass));
        }
    }
}
