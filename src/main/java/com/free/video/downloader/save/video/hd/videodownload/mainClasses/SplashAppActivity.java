/*
 * Runs the launch screen: it reads cached splash ad settings, requests the remote app
 * configuration, and decides whether to show an interstitial ad before moving to the welcome flow
 * or the dashboard. fetchAppConfig starts an early ad load when a unit id is cached, then sends
 * the config request. A response with code 1 goes through applyConfig, and any other outcome goes
 * through handleConfigResult. Both write ad settings to the default SharedPreferences and then
 * call showInterstitialAd or openNextScreen. The asynchronous callbacks share state through public
 * fields: the loaded ad, the loading and skipped flags, the current unit id and the next-screen
 * flag. isNavigated lets only the first openNextScreen call take effect.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.ui.listeners.RetryConfigClickListener;
import app.ui.listeners.SplashTimeoutRunnable;

import com.free.video.downloader.save.video.hd.videodownload.AllVDClass;
import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.UtilsClass;
import com.free.video.downloader.save.video.hd.videodownload.online.ApiCallingInst;
import com.free.video.downloader.save.video.hd.videodownload.online.RetrofitLinkData;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashAppActivity extends AppCompatActivity {
    /**
     * Holds the ad between a successful load and its show; it is cleared once the ad is on screen,
     * so the object is used only once.
     */
    public InterstitialAd interstitialAd;
    /**
     * Set by the first openNextScreen call, so later calls from ad callbacks or fallback paths do
     * nothing.
     */
    public boolean isNavigated = false;
    /**
     * Kept so onDestroy can cancel the request; onFailure ignores cancelled calls.
     */
    public Call<ModelSplashInitilization> configCall;

    /**
     * Epoch milliseconds of the last request started by fetchAppConfig while the network was
     * available.
     */
    public long lastConfigLoadTime = 0;
    public SharedPreferences prefs;
    public boolean pendingAdUnitIdUpdate = false;

    /**
     * True while an InterstitialAd.load is running, so loadInterstitialAd never starts a second
     * load for the same id.
     */
    public boolean adLoading = false;
    /**
     * True when no splash ad will be shown: the load failed, no unit id is known, or the server
     * turned the ad off; decision points then go straight to openNextScreen.
     */
    public boolean adSkipped = false;
    /**
     * Cached under "splash_ad_app"; empty means no id is known yet, and then fetchAppConfig skips
     * the early load.
     */
    public String splashAdUnitId = "";
    /**
     * The value 1 means the splash ad is wanted; applyConfig and handleConfigResult check only for
     * 1.
     */
    public int splashShowAd = 0;

    public CardView noInternetCard;
    public TextView okText;

    public Handler handler;
    public Runnable delayedAdRunnable;
    /**
     * "no" leads to ActivityAppWelcomeFlow, and any other value, such as "show", leads to
     * MainDashBoardActivity.
     */
    public String nextScreenFlag = "no";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spashscreen);
        // The shared ad counters start again from zero on each creation of this screen.
        AllVDClass.lastAdShownTime = 0;
        AllVDClass.adShowCount = 0;
        prefs = PreferenceManager.getDefaultSharedPreferences(AllVDClass.getInstance());
        // Values cached by an earlier run let the ad load begin before the new config arrives.
        splashAdUnitId = prefs.getString("splash_ad_app", "");
        splashShowAd = prefs.getInt("splash_show_ad", 0);
        noInternetCard = findViewById(R.id.cardNoInternet);
        okText = findViewById(R.id.txtOk);
        okText.setOnClickListener(new RetryConfigClickListener(this));
        MobileAds.initialize(this);
        // Created in onCreate on the main thread, so posted runnables run on the main looper.
        handler = new Handler();

        // Must come last, because its callbacks use prefs, the views and the handler set above.
        fetchAppConfig();
    }

    public final void openNextScreen() {
        if (!isNavigated) {
            isNavigated = true;
            Intent intent;
            // Example: after the ad is dismissed the flag is "show", so the dashboard opens; after
            // a failed show, or when no ad was shown, it stays "no", so the welcome flow opens.
            if(nextScreenFlag.equals("no")){
                intent = new Intent(SplashAppActivity.this, ActivityAppWelcomeFlow.class);
            }else{
                intent = new Intent(SplashAppActivity.this, MainDashBoardActivity.class);
            }
            startActivity(intent);
            // Finishing removes the splash from the back stack, so Back from the next screen does
            // not return here.
            finish();
        }
    }

    public final void loadInterstitialAd() {
        // A loaded ad or a running load is never replaced here; applyConfig clears both fields
        // first when the id changes.
        if (interstitialAd != null || adLoading) return;
        adLoading = true;
        AdRequest adRequest = new AdRequest.Builder().build();
        // A load for an id that the server has replaced since is dropped when it ends.
        final String unitId = splashAdUnitId;
        InterstitialAd.load(this, splashAdUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override public void onAdLoaded(@NonNull InterstitialAd ad) {
                if (!unitId.equals(splashAdUnitId)) return;
                interstitialAd = ad; adLoading = false;
            }
            @Override public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                if (!unitId.equals(splashAdUnitId)) return;
                // A failed load marks the ad as skipped, so a later decision point navigates
                // without waiting for it.
                interstitialAd=null; adSkipped=true; adLoading=false;
            }
        });
    }

    public final void showInterstitialAd() { 
        if (interstitialAd != null) {
            // The callback is attached before show, so dismissal or a failed show always reaches
            // openNextScreen.
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() { 
                @Override public void onAdDismissedFullScreenContent() { 
                    // The time and count are recorded only when the user dismisses the ad, not
                    // when it merely appears.
                    AllVDClass.lastAdShownTime = System.currentTimeMillis();
                    AllVDClass.adShowCount++;
                    nextScreenFlag = "show";
                    openNextScreen(); 
                } 
                @Override public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) { 
                    nextScreenFlag = "no";
                    openNextScreen(); 
                } 
                @Override public void onAdShowedFullScreenContent() { 
                    nextScreenFlag = "show";
                    // The ad is dropped as soon as it appears, so a later call cannot show it
                    // again.
                    interstitialAd = null; 
                } 
            }); 
            interstitialAd.show(SplashAppActivity.this); 
        } 
        else { 
            // With no ad ready yet, work passes to a SplashTimeoutRunnable that holds this
            // activity and is posted after 1 ms.
            delayedAdRunnable = new SplashTimeoutRunnable(this); 
            handler.postDelayed(delayedAdRunnable, 1); 
        } 
    }

    public final void fetchAppConfig() {
        // Without a network no request is sent; the card is shown instead, and its OK text was
        // wired to RetryConfigClickListener in onCreate.
        if (UtilsClass.isNetworkAvailable(this)) { 
            lastConfigLoadTime = System.currentTimeMillis(); 
            if(!splashAdUnitId.isEmpty()){ 
                loadInterstitialAd(); 
            } 
            RetrofitLinkData retrofitData = ApiCallingInst.getRetrofitInstance().create(RetrofitLinkData.class); 
            Call<ModelSplashInitilization> call = retrofitData.ConfApp(UtilsClass.getAuthKey("7-app-"), 7); 
            configCall = call; 
            call.enqueue(new Callback<ModelSplashInitilization>() { 
                @Override public void onResponse(@NonNull Call<ModelSplashInitilization> call, @NonNull Response<ModelSplashInitilization> response) { 
                    try { 
                        if (response.isSuccessful()) { 
                            if (response.body() != null) { 
                                // Code 1 means the server accepted the request; any other code
                                // reaches category 1, which shows the server's message and closes
                                // this screen.
                                if (response.body().getCode() == 1) { 
                                    applyConfig(SplashAppActivity.this, response.body()); 
                                } else { 
                                    handleConfigResult(SplashAppActivity.this, 1, response.body().getMsg()); 
                                } 
                            } else { 
                                handleConfigResult(SplashAppActivity.this, 0, "some issue"); 
                            } 
                        } else { 
                            handleConfigResult(SplashAppActivity.this, 0, "api_not_success"); 
                        } 
                    } catch (Exception e) { 
                        e.printStackTrace(); 
                        handleConfigResult(SplashAppActivity.this, 0, e.getMessage()+" e"); 
                    } 
                } 

                @Override public void onFailure(@NonNull Call<ModelSplashInitilization> call, @NonNull Throwable t) { 
                    // onDestroy cancels the call, and Retrofit then reports failure here; skipping
                    // that case keeps a destroyed activity from being driven on.
                    if (!call.isCanceled()) { 
                        t.printStackTrace(); 
                        handleConfigResult(SplashAppActivity.this, 0, t.getMessage()+" t"); 
                    } 
                } 
            }); 
        } 
        else { 
            noInternetCard.setVisibility(View.VISIBLE); 
        } 
    }

    // Stores the remote config, then shows the splash ad or moves on to the next screen
    public static void applyConfig(SplashAppActivity activity, ModelSplashInitilization config) {
        activity.prefs.edit().putInt("pref_ad_times", config.getSecondAdvert()).apply(); 
        activity.prefs.edit().putString("ad_small_type", config.getSmallAdvert()).apply(); 
        activity.prefs.edit().putString("ad_big_type", config.getMediumAdvert()).apply(); 
        activity.prefs.edit().putInt("ad_native_ref_second", config.getNativeRefresh()).apply(); 
        activity.prefs.edit().putInt("ad_every_time_down_ad", config.getDownAdvertEt()).apply(); 
        activity.prefs.edit().putInt("ad_every_time_playback_ad", config.getPlayAdvertEt()).apply(); 
        activity.prefs.edit().putInt("ad_load_ad_interval", config.getDiffFailLoad()).apply(); 
        activity.prefs.edit().putInt("pref_count_time_adv", config.getCountTimeAdvert()).apply(); 
        activity.prefs.edit().putInt("pref_count_cnt_adv", config.getCountCntAdvert()).apply(); 
        activity.prefs.edit().putString("in_p_app_regx", config.getInpRg()).apply(); 
        activity.prefs.edit().putString("in_p_app_agent", config.getInpAgent()).apply(); 
        // SharedPreferences cannot hold a list, so the wallpaper list is stored as a Gson JSON
        // string.
        String arr_LL_list = new Gson().toJson(config.getArrWallPaper()); 
        activity.prefs.edit().putString("pref_wall_list", arr_LL_list).apply(); 
        activity.prefs.edit().putString("app_open_ad_app", config.getAppOpenA()).apply(); 
        activity.prefs.edit().putString("splash_ad_app", config.getSplashA()).apply(); 
        activity.prefs.edit().putString("main_ad_app", config.getMainA()).apply(); 
        activity.prefs.edit().putString("welcome_ad_cl", config.getWelcomeA()).apply(); 
        activity.prefs.edit().putString("dash_ad_native", config.getNativeDash()).apply(); 
        activity.prefs.edit().putString("dash_ad_banner", config.getBannerDash()).apply(); 
        activity.prefs.edit().putString("native_s_ad_app", config.getNativeSA()).apply(); 
        activity.prefs.edit().putString("banner_s_ad_app", config.getBannerSA()).apply(); 
        // Stored for the next launch and copied into the field that the decisions below read.
        activity.prefs.edit().putInt("splash_show_ad", config.getStartAdUse()).apply(); 
        activity.splashShowAd = config.getStartAdUse(); 
        String splashStr = config.getSplashA(); 
        if(activity.splashShowAd == 1){
            // Example: on a first install nothing is cached; an empty server id marks the ad
            // skipped, and a non-empty one starts the first load now.
            if (activity.splashAdUnitId.isEmpty()) { 
                if (splashStr.isEmpty()) { 
                    activity.adSkipped = true; 
                } else { 
                    activity.splashAdUnitId = splashStr; 
                    activity.adSkipped = false; 
                    activity.loadInterstitialAd(); 
                } 
            }
            else{
                // The server changed the id, so an ad loaded or loading under the old id is dropped
                // and a new load is allowed.
                if (!activity.splashAdUnitId.equals(splashStr)){ 
                    activity.interstitialAd = null; 
                    activity.adLoading = false;
                    activity.splashAdUnitId = splashStr; 
                } 
                // With the same id, an ad already loaded or loading is kept, because
                // loadInterstitialAd returns early; clearing adSkipped gives the load another try
                // after an earlier failure.
                activity.adSkipped = false;
                activity.loadInterstitialAd(); 
            }
        }
        // The app-open ad load starts whatever the splash decision is, but only when the manager
        // exists.
        if(AllVDClass.getInstance().openAdManager != null){
            AllVDClass.getInstance().openAdManager.loadAd(activity);
        }

        if(activity.splashShowAd == 1){
            // If the load is still running, interstitialAd is null, and showInterstitialAd takes
            // its delayed-runnable branch.
            if(!activity.adSkipped){ 
                try{ 
                    activity.showInterstitialAd(); 
                }catch (Exception e){ 
                    e.printStackTrace(); 
                } 
            } 
            else{ 
                activity.openNextScreen(); 
            } 
        }
        else{ 
            // With the splash ad turned off by the server, the ad is marked skipped and navigation
            // happens at once.
            activity.adSkipped = true; 
            activity.openNextScreen(); 
        } 
    }
    
    // outer_cat 1: server rejected the request; otherwise fall back to default ad settings
    public static void handleConfigResult(SplashAppActivity activity, int outer_cat, String msg) {
        // Category 1 comes only from a response whose code was not 1; the toast shows the server's
        // message and this screen closes with no navigation.
        if(outer_cat == 1){
            UtilsClass.showToastMsg(msg, activity, true);
            activity.finish();
        }
        else{
            // Fixed defaults; unlike applyConfig, nothing here touches the unit-id keys or the
            // wallpaper list, so values cached by earlier runs stay.
            activity.prefs.edit().putInt("pref_ad_times", 10).apply();
            activity.prefs.edit().putString("ad_small_type", "banner").apply();
            activity.prefs.edit().putString("ad_big_type", "banner").apply();
            activity.prefs.edit().putInt("pref_count_time_adv", 7).apply();
            activity.prefs.edit().putInt("pref_count_cnt_adv", 2).apply();
            activity.prefs.edit().putInt("ad_native_ref_second", 80).apply();
            activity.prefs.edit().putInt("ad_every_time_down_ad", 0).apply();
            activity.prefs.edit().putInt("ad_every_time_playback_ad", 1).apply();
            activity.prefs.edit().putInt("ad_load_ad_interval", 7).apply();
            // The fallback always turns the splash ad on, whatever the last server value was.
            activity.prefs.edit().putInt("splash_show_ad", 1).apply();
            activity.splashShowAd = 1;
            // Only the cached unit id can be used here; example: an empty cache plus a failed
            // request gives adSkipped true and a direct move to the next screen.
            if(!activity.splashAdUnitId.isEmpty()){
                if(!activity.adSkipped){
                    try{
                        activity.showInterstitialAd();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                else{
                    activity.openNextScreen();
                }
            }
            else{
                activity.adSkipped = true;
                activity.openNextScreen();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the request from driving this activity after it is gone; onFailure sees
        // isCanceled and does nothing.
        if (configCall != null) configCall.cancel();
        super.onDestroy();
    }
}
