/*
 * Runs AllVDClass's interstitial gate, interstitial preload and display, a sub-screen's banner and
 * native fallback, and the app-open ad under Robolectric. MobileAds.setTestFill decides whether ad
 * loads succeed. The tests write the static lastAdShownTime and adShowCount fields and the
 * preference keys directly, then read the last code the DisplayAd callback reported. tearDown
 * turns fills off again, so a test that enables them does not affect the next one.
 */
package com.free.video.downloader.save.video.hd.videodownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityAppWelcomeFlow;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityLinkToVideoDownload;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.HowToDownloadActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Interstitial frequency rules, banner / native fallback and the app-open ad (jobs S4, S5). */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {
    private AllVDClass app;
    /**
     * Every code the DisplayAd callback reports, in order; display returns the newest one.
     */
    private final List<Integer> codes = new ArrayList<>();

    @Before
    public void setUp() {
        app = AllVDClass.getInstance();
    }

    @After
    public void tearDown() {
        MobileAds.setTestFill(false);
    }

    private int display(HowToDownloadActivity activity, long lastShownSecondsAgo, long count) {
        // A negative age means no ad was ever shown and sets the time to 0. Otherwise the time is
        // set that many seconds in the past: 12 gives the current time minus 12000 ms.
        AllVDClass.lastAdShownTime = lastShownSecondsAgo < 0 ? 0 : System.currentTimeMillis() - lastShownSecondsAgo * 1000;
        AllVDClass.adShowCount = count;
        // display reads the last code right after this call, so it relies on DisplayAd calling
        // back synchronously.
        app.DisplayAd(activity, false, codes::add);
        return codes.get(codes.size() - 1);
    }

    @Test
    public void frequencyRulesSkipWith905OrLetTheCallThrough() {
        HowToDownloadActivity activity = Robolectric.buildActivity(HowToDownloadActivity.class).setup().get();
        // commit writes synchronously, so the next DisplayAd already reads the new values.
        SharedPreferences.Editor edit = app.prefs.edit();
        // Delay rule: time rule off, 20 s since the last ad.
        edit.putInt("pref_count_time_adv", 0).putInt("pref_ad_times", 20).commit();
        // 12 s is inside the 20 s delay, so the call is expected to be skipped with 905. The count
        // still rises from 0 to 1.
        assertEquals(905, display(activity, 12, 0));
        assertEquals(1, AllVDClass.adShowCount);
        // At 25 s the delay has passed and 902 is expected. With no ad ever shown (-1), the call
        // also passes even at count 5.
        assertEquals(902, display(activity, 25, 0));
        assertEquals(902, display(activity, -1, 5));

        // Count rule (every 3rd call) and time rule (7 s).
        edit.putInt("pref_count_time_adv", 7).putInt("pref_count_cnt_adv", 3).commit();
        // Expected trace: count 1 is skipped with 905 and becomes 2, and count 3 passes with 902.
        assertEquals(905, display(activity, -1, 1));
        assertEquals(2, AllVDClass.adShowCount);
        assertEquals(902, display(activity, -1, 3));
        // Count 4 only 3 s after an ad falls inside the 7 s time rule: it is skipped, and the
        // count is reset to 0.
        assertEquals(905, display(activity, 3, 4));
        assertEquals(0, AllVDClass.adShowCount);
        // At 10 s the time rule no longer applies. Count 4 is skipped by the count rule and
        // becomes 5, while count 6 passes.
        assertEquals(905, display(activity, 10, 4));
        assertEquals(5, AllVDClass.adShowCount);
        assertEquals(902, display(activity, 10, 6));

        // Once the activity is finishing, the display call is expected to end with 904.
        activity.finish();
        app.DisplayAd(activity, true, codes::add);
        assertEquals(904, (int) codes.get(codes.size() - 1));
    }

    @Test
    public void preloadedInterstitialIsShownAndCountedAndAFailureWaitsItsInterval() {
        HowToDownloadActivity activity = Robolectric.buildActivity(HowToDownloadActivity.class).setup().get();
        MobileAds.setTestFill(true);
        // A failure 5 s ago is inside the 15 s load interval set next, so this preload is expected
        // to leave interstitialAd null even though fills are on.
        app.interstitialFailTime = System.currentTimeMillis() - 5000;
        app.prefs.edit().putInt("ad_load_ad_interval", 15).commit();
        app.PreLoadInterAd(activity);
        // Idling the main looper lets the queued load callbacks run before the check.
        ShadowLooper.idleMainLooper();
        assertNull(app.interstitialAd);

        // With the failure time cleared, the interval no longer blocks, and the next preload loads
        // an ad.
        app.interstitialFailTime = 0;
        app.PreLoadInterAd(activity);
        ShadowLooper.idleMainLooper();
        assertNotNull(app.interstitialAd);
        // Showing the loaded ad is expected to report only 901, set the count to 1 and record a
        // show time.
        app.DisplayAd(activity, true, codes::add);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(901), codes);
        assertEquals(1, AllVDClass.adShowCount);
        assertTrue(AllVDClass.lastAdShownTime > 0);
        // The dismissal preloads the next one.
        assertNotNull(app.interstitialAd);
    }

    @Test
    public void subScreenAdFallsBackBetweenBannerAndNativeOnce() {
        // Written before the activity is built, so the screen's first load uses the native type.
        AllVDClass.getInstance().prefs.edit().putString("ad_small_type", "native").commit();
        ActivityLinkToVideoDownload screen = Robolectric.buildActivity(ActivityLinkToVideoDownload.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Native and then its banner fallback fail: the placeholder text stays, at the native height.
        View placeTxt = screen.findViewById(R.id.place_txt);
        RelativeLayout place = screen.findViewById(R.id.place_ad);
        assertEquals(View.VISIBLE, placeTxt.getVisibility());
        assertEquals((int) screen.getResources().getDimension(R.dimen._65sdp), placeTxt.getLayoutParams().height);
        // The banner object exists even though place_ad stays empty.
        assertNotNull(screen.bannerAdView);
        assertEquals(0, place.getChildCount());

        // A failed banner falls back to a native ad, which fills.
        screen.loadBannerAd(true);
        // Fill is switched on after the load call and before idling. The request already made
        // therefore fails, and only the fallback, which is requested from the looper, fills.
        MobileAds.setTestFill(true);
        ShadowLooper.idleMainLooper();
        assertTrue(place.getChildAt(0) instanceof NativeAdView);
        assertEquals(View.GONE, placeTxt.getVisibility());

        // A failed native ad falls back to a banner, which fills.
        MobileAds.setTestFill(false);
        // Same ordering the other way: the native request fails with fills off, and the banner it
        // falls back to fills.
        screen.loadNativeAd(true);
        MobileAds.setTestFill(true);
        ShadowLooper.idleMainLooper();
        assertTrue(place.getChildAt(0) instanceof AdView);
    }

    @Test
    public void appOpenAdIsOnlyPreloadedOnStartScreensAndShownElsewhere() {
        MobileAds.setTestFill(true);
        // The process lifecycle is a LifecycleRegistry here, so the test drives stop and start
        // itself to act out leaving the app and coming back.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // After the welcome screen, a return to the foreground is expected to load an app-open ad
        // and leave it unshown.
        Robolectric.buildActivity(ActivityAppWelcomeFlow.class).setup();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        ShadowLooper.idleMainLooper();
        assertTrue(app.openAdManager.isAdAvailable());
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        assertFalse(app.openAdManager.isShowing);

        // With HowToDownloadActivity on top, the next return to the foreground is expected to show
        // the preloaded ad.
        Robolectric.buildActivity(HowToDownloadActivity.class).setup();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        // Showing from the show call until it is dismissed, so another start shows it no second time.
        while (app.openAdManager.appOpenAd != null) {
            assertTrue(app.openAdManager.isShowing);
            // runOneTask runs one queued main-thread task, so isShowing is checked after each step
            // until the ad reference is cleared.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertFalse(app.openAdManager.isShowing);
    }
}
