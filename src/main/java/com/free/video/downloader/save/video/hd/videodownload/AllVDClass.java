/*
 * Application class that holds the app's ad state and sets up downloads. onCreate starts the ad
 * and Firebase SDKs, builds the URL helper tables, loads preferences and configures Pump, then
 * registers for activity callbacks and process lifecycle events. onActivityStarted records the
 * foreground activity, and onMoveToForeground uses it to show or preload an app open ad through
 * OpenAdClassSub. DisplayAd shows the cached interstitial when preference-driven frequency limits
 * allow it, and PreLoadInterAd starts a reload on the UI thread; InterstitialLoadCallback stores a
 * loaded ad in interstitialAd.
 */
package com.free.video.downloader.save.video.hd.videodownload;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import app.progress2.InterstitialLoader;

import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.PumpConnection;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.UtilsClass;
import com.free.video.downloader.save.video.hd.videodownload.downmanager.Pump;
import com.free.video.downloader.save.video.hd.videodownload.downmanager.managerCore.DownloadTaskExecutor;
import com.free.video.downloader.save.video.hd.videodownload.downmanager.managerCore.SimpleDownloadTaskExecutor;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityAppWelcomeFlow;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityExitScreen;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.SplashAppActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.FirebaseApp;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

    public class AllVDClass extends MultiDexApplication
            implements Application.ActivityLifecycleCallbacks,
            LifecycleObserver {
        /**
         * Last started activity. onActivityStarted leaves it unchanged while an app open ad is
         * showing, so activities started during that time are not recorded.
         */
        public Activity currentActivity;
        public OpenAdClassSub openAdManager;
        /**
         * Reset in onCreate, and set back to true by both outcomes in InterstitialLoadCallback.
         */
        public boolean canLoadInterstitial = true;
        public static AllVDClass instance;
        /**
         * Executor that names itself DownloadDispatcher, uses the tag videoApp and reports 2 as
         * its maximum download number.
         */
        public DownloadTaskExecutor downloadExecutor = new SimpleDownloadTaskExecutor() {
            @Override public String getName() { return "DownloadDispatcher"; }
            @Override public int getMaxDownloadNumber() { return 2; }
            @Override public String getTag() { return "videoApp"; }
        };


        /**
         * Completion hook for app open ads. onMoveToForeground calls it after a dismissal, after a
         * failed show, or when no ad is available.
         */
        public interface OnShowAdCompleteListener {
            void onShowAdComplete();
        }

        public static boolean adsPaused = false;


        /**
         * Static state read by the frequency gate in DisplayAd. A dismissal stamps lastAdShownTime
         * and increments adShowCount; skipped calls also increment or reset the count; onCreate
         * sets both to zero.
         */
        public static long lastAdShownTime = 0;
        public static long adShowCount = 0;
        /**
         * Time in milliseconds of the last failed interstitial load; it is 0 after a successful
         * load.
         */
        public long interstitialFailTime = 0;
        /**
         * Cached interstitial. It is cleared as soon as it is shown, so each loaded ad is shown at
         * most once.
         */
        public InterstitialAd interstitialAd;
        public static List<String> pendingTags;
        public SharedPreferences prefs;
        public static String[] blockedDomains;

        // Reports through the listener: 901 dismissed, 902 no ad loaded, 903 failed to show,
        // 904 activity unusable, 905 skipped by the frequency limits.
        public void DisplayAd(final AppCompatActivity activity, boolean forceShow, final AdsListnerInterface listener) {
            // A missing or finishing activity cannot host the ad, so 904 is reported without
            // changing the counters or starting a preload.
            if (activity == null || activity.isFinishing()) {
                if (listener != null) listener.onAdstatus(904);
                return;
            }

            // Loaded here as well, in case prefs has not been set yet.
            if (prefs == null) {
                prefs = PreferenceManager.getDefaultSharedPreferences(getInstance());
            }

            // forceShow skips the whole gate. Defaults are a 20 s minimum gap, a time window of 0
            // (off) and a count of 3. pref_count_cnt_adv is used as a modulus, so it must be
            // nonzero.
            if (!forceShow) {
                int deDelay = prefs.getInt("pref_ad_times", 20);
                int deTime = prefs.getInt("pref_count_time_adv", 0);
                int deCount = prefs.getInt("pref_count_cnt_adv", 3);

                // With a time window set, an ad shows only when adShowCount is a multiple of
                // deCount. Example with deTime 30 and deCount 3: a dismissal makes the count 1. A
                // call 10 s later falls inside the window, so the count resets to 0 and 905 is
                // returned. A call after 30 s then finds 0 % 3 == 0 and shows the ad.
                if (deTime != 0) {
                    if (lastAdShownTime != 0) {
                        long diffInMs = System.currentTimeMillis() - lastAdShownTime;
                        long diffInSec = TimeUnit.MILLISECONDS.toSeconds(diffInMs);
                        if (diffInSec < deTime) {
                            if (adShowCount % deCount != 0L) {
                                adShowCount = 0;
                            }
                            if (listener != null) listener.onAdstatus(905);
                            return;
                        } else if (adShowCount % deCount != 0L) {
                            adShowCount++;
                            if (listener != null) listener.onAdstatus(905);
                            return;
                        }
                    } else if (adShowCount % deCount != 0L) {
                        adShowCount++;
                        if (listener != null) listener.onAdstatus(905);
                        return;
                    }
                } else {
                    // Without a time window, only the minimum gap applies. With deDelay 20, a call
                    // 5 s after a dismissal returns 905 and increments the count; a call at 25 s
                    // shows the ad.
                    if (lastAdShownTime != 0 && TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - lastAdShownTime) < deDelay) {
                        adShowCount++;
                        if (listener != null) listener.onAdstatus(905);
                        return;
                    }
                }
            }

            // The callbacks are attached on each show so they capture this call's activity and
            // listener.
            if (interstitialAd != null) {
                interstitialAd.setFullScreenContentCallback(
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // The time is stamped on dismissal, so the gaps above run from
                                // when the user closed the ad.
                                lastAdShownTime = System.currentTimeMillis();
                                adShowCount++;
                                PreLoadInterAd(activity);
                                if (listener != null) listener.onAdstatus(901);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // A dismissal and a failed show both start loading the next
                                // interstitial before reporting to the listener.
                                PreLoadInterAd(activity);
                                if (listener != null) listener.onAdstatus(903);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Cleared once displayed, so a later DisplayAd call cannot reuse
                                // the same ad.
                                interstitialAd = null;
                            }
                        }
                );

                interstitialAd.show(activity);
                return;
            }
            // With no cached ad, a load is started for a later call and 902 is reported.
            PreLoadInterAd(activity);
            if (listener != null)
                listener.onAdstatus(902);
        }


        /**
         * State for one app open ad. isLoading prevents overlapping loads, and isShowing, set by
         * onMoveToForeground, blocks a second show.
         */
        public class OpenAdClassSub {
            public AppOpenAd appOpenAd = null;
            public boolean isLoading = false;
            public boolean isShowing = false;
            public long loadedTime = 0;

            // A loaded app open ad is used for at most four hours.
            public boolean isAdAvailable() {
                // 3600000 * 4 is 14,400,000 ms, which fits in an int without overflow.
                return (appOpenAd != null) && ((new Date().getTime() - loadedTime) < 3600000 * 4);
            }

            public void loadAd(Context context) {
                // Returns early while a request is in flight or a fresh ad is held, so repeated
                // foreground events send at most one request at a time.
                if (isLoading || isAdAvailable()) return;

                isLoading = true;
                AdRequest request = new AdRequest.Builder().build();

                if (prefs == null) {
                    prefs = PreferenceManager.getDefaultSharedPreferences(AllVDClass.getInstance());
                }

                // The ad unit id comes from the app_open_ad_app preference. Both callbacks clear
                // isLoading so a later call can retry, and loadedTime starts the four-hour
                // freshness window.
                AppOpenAd.load(context, prefs.getString("app_open_ad_app", ""), request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                            @Override
                            public void onAdLoaded(AppOpenAd ad) {
                                appOpenAd = ad;
                                isLoading = false;
                                loadedTime = (new Date()).getTime();
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError error) {
                                isLoading = false;
                            }
                        }
                );
            }
        }


        @Override
        public void onCreate() {
            super.onCreate();
            registerActivityLifecycleCallbacks(this);
            // Must be set before the preferences below, whose context getInstance() supplies.
            instance = this;
            // Resets the shared ad counters so the frequency limits start from zero.
            adsPaused = false;
            lastAdShownTime = 0;
            adShowCount = 0;
            canLoadInterstitial = true;
            MobileAds.initialize(this);
            // A failure while building the URL and domain tables is only logged, so startup
            // continues.
            try {
                UtilsClass.InitRegexUrl();
                UtilsClass.InitYTDomains();
            } catch (Exception e) {
                e.printStackTrace();
            }

            prefs = PreferenceManager.getDefaultSharedPreferences(getInstance());
            FirebaseApp.initializeApp(this);
            // Process-wide observation sends ON_START, through AllVDClass_LifecycleAdapter, to
            // onMoveToForeground when the app comes to the foreground.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
            // Created in onCreate, before any activity starts, because onActivityStarted reads it.
            openAdManager = new OpenAdClassSub();

            // Configures the Pump downloader to open connections through an OkHttp client wrapped
            // in PumpConnection.Factory.
            Pump.newConfigBuilder()
                    .setDownloadConnectionFactory(new PumpConnection.Factory(new OkHttpClient()))
                    .build();
        }

        // Shows an app open ad when the app returns to the foreground, except on the start, exit and main screens.
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onMoveToForeground() {
            // Nothing can happen until onCreate has run and an activity has started.
            if (openAdManager == null || currentActivity == null) return;
            if (currentActivity instanceof SplashAppActivity
                    || currentActivity instanceof ActivityExitScreen
                    || currentActivity instanceof MainDashBoardActivity
                    || currentActivity instanceof ActivityAppWelcomeFlow) {
                // On these screens an ad is only preloaded, never shown.
                if (!openAdManager.isShowing) {
                    if (!openAdManager.isAdAvailable()) {
                        openAdManager.loadAd(currentActivity);
                    }
                    return;
                }
                return;
            }
            final Activity activity = currentActivity;
            OnShowAdCompleteListener onShowAdCompleteListener = new OnShowAdCompleteListener() {
                @Override
                public void onShowAdComplete() {
                }
            };
            // Prevents a second show while one is already on screen.
            if (openAdManager.isShowing) return;

            // With no fresh ad, one is loaded for the next foreground event instead of being
            // waited for.
            if (!openAdManager.isAdAvailable()) {
                onShowAdCompleteListener.onShowAdComplete();
                openAdManager.loadAd(activity);
                return;
            }

            openAdManager.appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Dropping the used ad makes isAdAvailable false, so loadAd sends a
                            // new request.
                            openAdManager.appOpenAd = null;
                            openAdManager.isShowing = false;
                            onShowAdCompleteListener.onShowAdComplete();
                            openAdManager.loadAd(activity);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            openAdManager.appOpenAd = null;
                            openAdManager.isShowing = false;
                            onShowAdCompleteListener.onShowAdComplete();
                            openAdManager.loadAd(activity);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            openAdManager.isShowing = true;
                        }
                    }
            );
            // Set before show so that onActivityStarted and the guard above treat the ad as
            // showing at once.
            openAdManager.isShowing = true;
            openAdManager.appOpenAd.show(activity);
        }


        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Activities started while an app open ad is showing are not recorded, so
            // currentActivity stays the screen that was in front before the ad.
            if (!openAdManager.isShowing) {
                currentActivity = activity;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        public static AllVDClass getInstance() {
            // Null until onCreate has run.
            return instance;
        }

        public void PreLoadInterAd(final AppCompatActivity activity) {
            // No load is started for a missing or finishing activity; otherwise the
            // InterstitialLoader runnable is posted to the activity's UI thread.
            if (activity == null || activity.isFinishing()) return;

            activity.runOnUiThread(new InterstitialLoader(this, activity));
        }


        @Override
        public void attachBaseContext(Context base) {
            super.attachBaseContext(base);
            // MultiDex.install loads the secondary dex files on platforms without native multidex
            // support.
            MultiDex.install(this);

        }
    }
