/*
 * Covers the splash and welcome screens against the test server from AppStart.startServers. Most
 * tests launch the splash from the package's launcher intent and let it fetch its config. They
 * then read the screen it started through AppStart.nextScreen, along with the default
 * SharedPreferences it wrote. The server's config reply, its failure mode and MobileAds test fill
 * are switched per test. All of them are reset in tearDown, together with the cached Retrofit
 * instance, so that one test's setup does not reach the next.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.AllVDClass;
import com.free.video.downloader.save.video.hd.videodownload.AppStart;
import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.online.ApiCallingInst;
import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubserver.StandInServer;

/** Splash and welcome flow (jobs S1-S3). */
@RunWith(RobolectricTestRunner.class)
public class ShellStartTest {
    /**
     * The test server. Its config reply and failure mode are changed per test and put back in
     * tearDown.
     */
    private StandInServer server;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        server = AppStart.startServers();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.setConfigFile(null);
        server.setFailing(false);
        MobileAds.setTestFill(false);
        // Clears the static Retrofit instance so that the next test builds its client again.
        ApiCallingInst.retrofit = null;
    }

    /**
     * First checks that the package's launcher intent names the splash activity, then runs that
     * activity through setup.
     */
    private static SplashAppActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashAppActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SplashAppActivity.class, intent).setup().get();
    }

    @Test
    public void launcherFetchesConfigStoresPrefsAndOpensWelcomeFlowOrAfterAShownAdTheDashboard() throws Exception {
        // The prefs checked below are the values the splash stores from the server's default
        // config reply.
        Intent next = AppStart.nextScreen(launch());
        assertEquals(ActivityAppWelcomeFlow.class.getName(), next.getComponent().getClassName());
        assertEquals("stand-in/splash", prefs.getString("splash_ad_app", ""));
        assertEquals("stand-in/main", prefs.getString("main_ad_app", ""));
        assertEquals("stand-in/welcome", prefs.getString("welcome_ad_cl", ""));
        assertEquals("native", prefs.getString("ad_small_type", ""));
        assertEquals(3, prefs.getInt("pref_count_cnt_adv", 0));
        assertEquals(20, prefs.getInt("pref_ad_times", 0));
        assertEquals(1, prefs.getInt("splash_show_ad", 0));
        assertTrue(prefs.getString("pref_wall_list", "").contains("wall-teal.png"));

        // With test fill on, the splash ad loads and is shown, and the splash goes to the
        // dashboard instead of the welcome flow.
        MobileAds.setTestFill(true);
        assertEquals(MainDashBoardActivity.class.getName(), AppStart.nextScreen(launch()).getComponent().getClassName());
    }

    @Test
    public void offlineShowsTheCardAndOkRetries() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the splash shows the no-internet card and starts nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashAppActivity splash = launch();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.cardNoInternet).getVisibility());
        assertNull(AppStart.nextScreen(splash));

        shadowOf(cm).setActiveNetworkInfo(online);
        // Tapping OK after the network is back hides the card and continues to the welcome flow.
        splash.findViewById(R.id.txtOk).performClick();
        assertEquals(View.GONE, splash.findViewById(R.id.cardNoInternet).getVisibility());
        assertEquals(ActivityAppWelcomeFlow.class.getName(), AppStart.nextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void rejectedConfigShowsItsMessageAndCloses() throws Exception {
        File reply = File.createTempFile("config", ".json");
        // A reply with code 0 is refused. Its msg is toasted, the splash finishes, and no ad
        // settings are stored, so pref_ad_times reads as the getInt default of 0.
        Files.writeString(reply.toPath(), "{\"code\":0,\"msg\":\"Please update the app\"}");
        server.setConfigFile(reply.getAbsolutePath());
        SplashAppActivity splash = launch();
        assertNull(AppStart.nextScreen(splash));
        assertEquals("Please update the app", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        assertEquals(0, prefs.getInt("pref_ad_times", 0));
    }

    @Test
    public void failedCallStoresDefaultsAndGoesOn() throws Exception {
        // When the config call fails, fixed defaults are stored (10 ad times, 7 and 2 for the
        // count prefs, banner type), and the flow still moves on.
        server.setFailing(true);
        Intent next = AppStart.nextScreen(launch());
        assertEquals(ActivityAppWelcomeFlow.class.getName(), next.getComponent().getClassName());
        assertEquals(10, prefs.getInt("pref_ad_times", 0));
        assertEquals(7, prefs.getInt("pref_count_time_adv", 0));
        assertEquals(2, prefs.getInt("pref_count_cnt_adv", 0));
        assertEquals("banner", prefs.getString("ad_small_type", ""));
    }

    @Test
    public void welcomeFlowShowsFourPagesAndContinueOpensDashboard() throws Exception {
        ActivityAppWelcomeFlow welcome = Robolectric.buildActivity(ActivityAppWelcomeFlow.class).setup().get();
        // The pager adapter and the dot row both hold four entries, one dot for each page.
        assertEquals(4, welcome.pagerAdapter.getCount());
        assertEquals(4, welcome.dotsLayout.getChildCount());
        welcome.findViewById(R.id.realtiveCOntinue).performClick();
        assertEquals(MainDashBoardActivity.class.getName(), AppStart.nextScreen(welcome).getComponent().getClassName());

        // The policy link opens the privacy URL from the string resources with ACTION_VIEW.
        welcome.findViewById(R.id.txtPolicy).performClick();
        Intent policy = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(welcome.getString(R.string.privay_url), policy.getDataString());
    }

    @Test
    public void continueWithAnAdUnitWaitsForTheAdThenOpensDashboard() throws Exception {
        // A stored welcome ad unit makes Continue try to load an interstitial before leaving.
        prefs.edit().putString("welcome_ad_cl", "stand-in/welcome").apply();
        // No fill: the loading dialog gives up and goes on.
        ActivityAppWelcomeFlow welcome = Robolectric.buildActivity(ActivityAppWelcomeFlow.class).setup().get();
        welcome.findViewById(R.id.realtiveCOntinue).performClick();
        assertEquals(MainDashBoardActivity.class.getName(), AppStart.nextScreen(welcome).getComponent().getClassName());
        // Without fill, isSkipAd is set and the loading dialog is dismissed before the dashboard
        // opens.
        assertTrue(welcome.isSkipAd);
        assertFalse(welcome.loadingDialog.isShowing());

        // A filled ad is shown first; its dismissal counts for the frequency rules.
        MobileAds.setTestFill(true);
        welcome = Robolectric.buildActivity(ActivityAppWelcomeFlow.class).setup().get();
        welcome.findViewById(R.id.realtiveCOntinue).performClick();
        assertEquals(MainDashBoardActivity.class.getName(), AppStart.nextScreen(welcome).getComponent().getClassName());
        // After the shown ad is dismissed, the shared ad counter reads 1 and the activity has
        // dropped its interstitial.
        assertEquals(1, AllVDClass.adShowCount);
        assertNull(welcome.interstitialAd);
    }
}
