/*
 * Drives the dashboard activity under Robolectric as a user would: typing into the address bar,
 * tapping controls and menu rows, pressing back, and sending intents. Because the shadow WebView
 * never fetches anything, the tests call its WebViewClient, WebChromeClient, download and
 * long-click callbacks by hand, in the order a real load would. They then read back the last
 * loaded URL, started intents, the latest dialog, toasts, the clipboard and the storage cursors.
 * setUp installs a synchronous WorkManager and the local servers, and resets static flags before
 * every test. Every helper goes through the activity field, so start must run first in each test.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.work.Configuration;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.background.greedy.GreedyScheduler;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.free.video.downloader.save.video.hd.videodownload.AllVDClass;
import com.free.video.downloader.save.video.hd.videodownload.AppStart;
import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.utility.SQStorage;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The dashboard's browser (jobs B1-B8, B13-B20), driven as its user and its WebViews drive it. */
@RunWith(RobolectricTestRunner.class)
public class DashboardBrowserTest {
    /**
     * The application context, used for preferences, the clipboard, system services and the
     * external files directories.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Kept so a test can deliver a new intent through the activity lifecycle rather than calling
     * onNewIntent directly.
     */
    private ActivityController<MainDashBoardActivity> controller;
    /**
     * Set by every call to start. A second start in one test replaces it, and all the helpers then
     * act on the newer activity.
     */
    private MainDashBoardActivity mda;
    /**
     * Root URL of the servers from AppStart.startServers. The download test builds its page and
     * file URLs from it.
     */
    private String base;

    /**
     * Runs before each test, so every activity created in a test sees the same WorkManager and
     * static state.
     */
    @Before
    public void setUp() {
        // work-testing is not served for WorkManager 2.7.1: a synchronous one with an in-memory base.
        Configuration config = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run)
                .setDefaultProcessName(ctx.getPackageName()).build();
        // Both executors are Runnable::run, so enqueued work and its bookkeeping run on the
        // calling thread. setDelegate makes WorkManagerImpl.getInstance return this instance.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(ctx, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        base = AppStart.startServers().baseUrl();
        // Static flags live as long as the class, so they are reset here rather than left from
        // whatever test ran earlier.
        AllVDClass.adsPaused = false;
        // Clearing the static instance keeps a storage object from an earlier test out of this
        // one.
        SQStorage.instance = null;
    }

    @After
    public void tearDown() {
        // Removes the delegate so no WorkManager outlives its test. The next setUp installs a
        // fresh one.
        WorkManagerImpl.setDelegate(null);
    }

    /**
     * setup() carries the activity through create, start, resume and visible, so its views and
     * WebView exist on return. A null intent gives a plain launch.
     */
    private MainDashBoardActivity start(Intent intent) {
        controller = Robolectric.buildActivity(MainDashBoardActivity.class, intent).setup();
        return mda = controller.get();
    }

    /**
     * The WebView of the current tab. It changes whenever tabs are opened, switched or closed, so
     * tests fetch it again rather than holding it.
     */
    private WebView web() {
        return mda.getCurrentWebView();
    }

    /**
     * The shadow records the last URL passed to loadUrl. Asserting on it checks what the activity
     * asked for without any network traffic.
     */
    private String loaded() {
        return shadowOf(web()).getLastLoadedUrl();
    }

    private WebViewClient client() {
        return shadowOf(web()).getWebViewClient();
    }

    private void click(int id) {
        mda.findViewById(id).performClick();
    }

    /**
     * The overflow items live in the popup's content view, so the popup icon is clicked first to
     * open it.
     */
    private void menu(int item) {
        click(R.id.icon_popupmenu);
        mda.overflowPopup.getContentView().findViewById(item).performClick();
    }

    /**
     * Only the ACTION_DOWN of Enter is sent, so this works only if the activity's key handling
     * acts on the down event.
     */
    private void type(String text) {
        mda.urlInput.setText(text);
        mda.urlInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** Opens url in the current tab and runs the callbacks a WebView makes for a finished load. */
    private void page(String url) {
        type(url);
        WebView v = web();
        // The shadow WebView makes none of these callbacks itself. Here they come in a real load's
        // order: started, history updated, progress 100, finished. Code that waits for finish sees
        // the earlier states already set.
        client().onPageStarted(v, url, null);
        client().doUpdateVisitedHistory(v, url, false);
        shadowOf(v).getWebChromeClient().onProgressChanged(v, 100);
        client().onPageFinished(v, url);
    }

    /**
     * Pops one intent from the shadow's queue of started activities. A second call returns the
     * next one, or null when none is left.
     */
    private Intent next() {
        return shadowOf(mda).getNextStartedActivity();
    }

    /**
     * Runs everything posted to the main looper that is due, such as dialog button results and ad
     * callbacks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts the visible children of the WebView container. The tab tests expect exactly one
     * shown, whatever the number of tabs.
     */
    private int shownWebViews() {
        FrameLayout box = mda.findViewById(R.id.webviews);
        int shown = 0;
        for (int i = 0; i < box.getChildCount(); i++) shown += box.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        return shown;
    }

    /**
     * Resource id the tab-count icon was created from. It shows whether the icon tracks one tab or
     * two.
     */
    private int tabIcon() {
        return shadowOf(((ImageView) mda.findViewById(R.id.imgTab3)).getDrawable()).getCreatedFromResId();
    }

    private static View row(Dialog dialog, int position) {
        return AppStart.row(dialog.findViewById(R.id.recyclerPost), position);
    }

    /**
     * A minimal request: a GET with no headers, no redirect and no gesture. Only the URL and the
     * main-frame flag vary, as blocking decisions read those.
     */
    private static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /**
     * The cursor is closed in finally, so it is released even when getCount throws. Callers can
     * pass a fresh query straight in.
     */
    private static int count(Cursor rows) {
        try {
            return rows.getCount();
        } finally {
            rows.close();
        }
    }

    /**
     * Each round advances the main looper by 100 ms of virtual time, delivering results posted by
     * background threads. It then sleeps 20 ms of real time so those threads can run. After 300
     * rounds, about 6 s real and 30 s looper time, it fails.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            if (condition.getAsBoolean()) return;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    @Test
    public void addressBarLoadsSearchOfChosenEngineOrTheAddress() {
        // Written before start, so the activity reads the chosen engine when it is created.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("app_default_search", "se_two").apply();
        start(null);
        assertEquals("about:blank", loaded());
        type("funny cats");
        // Text with no dot or scheme becomes a query for the chosen engine, with spaces encoded as
        // "+", for example "funny cats" to "q=funny+cats".
        assertEquals("https://duckduckgo.com/?q=funny+cats", loaded());
        assertEquals(View.GONE, mda.homepageLayout.getVisibility());
        assertEquals(View.VISIBLE, mda.urlInput.getVisibility());
        type("example.com/a#top");
        assertEquals("http://example.com/a#top", loaded());
    }

    @Test
    public void suggestionsForAPrefixAndATappedOneLoads() throws Exception {
        start(null);
        MainDashBoardActivity.SearchAutocompleteAdapter adapter = (MainDashBoardActivity.SearchAutocompleteAdapter) mda.urlInput.getAdapter();
        // Filtering runs off the main thread, so the result count is polled with waitFor rather
        // than read at once.
        adapter.getFilter().filter("cart");
        waitFor(() -> adapter.getCount() == 2);
        assertEquals("cartoon", adapter.getItem(0));
        // A real dropdown tap writes the chosen item into the field and then calls the item
        // listener, so the test does the same in that order.
        mda.urlInput.setText((String) adapter.getItem(1));
        mda.urlInput.getOnItemClickListener().onItemClick(null, null, 1, 1);
        // With no engine saved, the chosen suggestion goes to the default engine's search URL.
        assertEquals("https://www.google.com/search?q=cartoons+for+kids", loaded());
    }

    @Test
    public void suggestionReplyOf16KiBOrMoreEndsWithNoSuggestions() throws Exception {
        // Port 0 lets the system pick a free port, read back below to build the suggestion URL.
        HttpServer big = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        big.createContext("/", ex -> {
            // The body begins with a well-formed reply but is padded to 13 + 20000 = 20013 bytes,
            // over 16 KiB (16384). Only the size can make the result empty.
            byte[] body = ("[\"a\",[\"ab\"]]" + " ".repeat(20000)).getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        big.start();
        String suggest = System.getProperty("videodownload.suggest.url");
        // The "%s" in the property is where the typed prefix goes. The old value is put back in
        // finally, so later tests keep the normal suggestion source.
        System.setProperty("videodownload.suggest.url", "http://127.0.0.1:" + big.getAddress().getPort() + "/?q=%s");
        try {
            start(null);
            // A one-element array, because the lambda can only write to an effectively final
            // variable. -1 means the filter has not reported yet.
            int[] done = {-1};
            ((MainDashBoardActivity.SearchAutocompleteAdapter) mda.urlInput.getAdapter()).getFilter().filter("a", count -> done[0] = count);
            // A count of 0 shows the filter finished and published no suggestions, rather than
            // timing out.
            waitFor(() -> done[0] == 0);
        } finally {
            System.setProperty("videodownload.suggest.url", suggest);
            big.stop(0);
        }
    }

    @Test
    public void homeSearchBarHomeButtonAndHelp() {
        start(null);
        click(R.id.relativeSarch);
        assertEquals(View.VISIBLE, mda.urlInput.getVisibility());
        assertEquals(View.GONE, mda.homepageLayout.getVisibility());
        page("https://example.com/");
        click(R.id.icon_home);
        // The home button both loads about:blank and brings the home layout back over the WebView.
        assertEquals("about:blank", loaded());
        assertEquals(View.VISIBLE, mda.homepageLayout.getVisibility());
        click(R.id.icon_help);
        Intent help = next();
        assertEquals(HowToDownloadActivity.class.getName(), help.getComponent().getClassName());
        // Builds the help screen from the intent the button started, to check its pager has four
        // pages.
        HowToDownloadActivity guide = Robolectric.buildActivity(HowToDownloadActivity.class, help).setup().get();
        assertEquals(4, ((androidx.viewpager.widget.ViewPager) guide.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    @Test
    public void homePageShowsNativeAdOrElseBanner() {
        start(null);
        idle();
        // With no native fill, the home page holds exactly one view in the ads holder, the
        // fallback banner.
        assertEquals(1, ((ViewGroup) mda.findViewById(R.id.ads_holder)).getChildCount());
        // Makes native ad requests fill for the second activity. It is switched back off in
        // finally, so later tests keep the no-fill path.
        com.google.android.gms.ads.MobileAds.setTestFill(true);
        try {
            start(null);
            idle();
            ViewGroup place = mda.findViewById(R.id.place_ad);
            assertEquals(View.VISIBLE, place.getVisibility());
            assertTrue(place.getChildAt(0) instanceof com.google.android.gms.ads.nativead.NativeAdView);
            assertNotNull(mda.nativeAd);
        } finally {
            com.google.android.gms.ads.MobileAds.setTestFill(false);
        }
    }

    @Test
    public void quickSiteTilesOpenTheirSites() {
        start(null);
        // Parallel arrays: the tile at index i must load the site at the same index.
        int[] tiles = {R.id.realativeOne, R.id.realativeTwo, R.id.realativeThree, R.id.realativeFour, R.id.realativeFive, R.id.realativeSix, R.id.realativeSeven};
        String[] sites = {"https://www.google.com/", "https://www.facebook.com/", "https://www.instagram.com/", "https://m.imdb.com/", "https://twitter.com/", "https://www.tiktok.com/", "https://vimeo.com/watch"};
        for (int i = 0; i < tiles.length; i++) {
            click(tiles[i]);
            assertEquals(sites[i], loaded());
        }
    }

    @Test
    public void reloadBackAndSystemBackCloseTabThenShowHome() {
        start(null);
        page("https://example.com/a");
        click(R.id.imgReloadCancel);
        assertEquals(1, shadowOf(web()).getReloadInvocations());
        // The shadow reports history, so the back tab calls goBack rather than closing anything.
        shadowOf(web()).setCanGoBack(true);
        click(R.id.realtiveTab1);
        assertEquals(1, shadowOf(web()).getGoBackInvocations());
        // A VIEW intent opens a second tab. Back on a tab with no history then closes it and
        // returns to the first tab, still on /a.
        mda.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/b")));
        shadowOf(web()).setCanGoBack(false);
        mda.onBackPressed();
        assertEquals(1, mda.tabs.size());
        assertEquals("https://example.com/a", loaded());
        shadowOf(web()).setCanGoBack(false);
        // On the last tab with no history, back does not close the tab but shows the home layout.
        mda.onBackPressed();
        assertEquals(View.VISIBLE, mda.homepageLayout.getVisibility());
    }

    @Test
    public void tabsNewSwitchCloseAndCloseAllKeepOneShown() {
        start(null);
        page("https://example.com/0");
        click(R.id.realtiveTab3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.imgaddnewtab).performClick();
        assertEquals(2, mda.tabs.size());
        // currentTabIndex is static, so it is read on the class. The new tab is appended and made
        // current, giving index 1 of two.
        assertEquals(1, MainDashBoardActivity.currentTabIndex);
        assertEquals(View.VISIBLE, mda.homepageLayout.getVisibility());
        assertEquals(1, shownWebViews());
        // The tab icon follows the tab count: this drawable for two tabs, the other for one.
        assertEquals(R.drawable.btm_small_def_img_2, tabIcon());
        page("https://example.com/1");
        WebView second = web();
        // A third tab, from an incoming link. The dialog rows below index the tab list.
        mda.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/2")));

        click(R.id.realtiveTab3);
        dialog = ShadowDialog.getLatestDialog();
        row(dialog, 0).performClick();
        assertEquals(0, MainDashBoardActivity.currentTabIndex);
        assertEquals(1, shownWebViews());
        // Switched back to the second tab, so closing row 0 tests closing a tab that is not
        // current. The current WebView must stay the same.
        mda.switchTab(1);
        click(R.id.realtiveTab3);
        row(ShadowDialog.getLatestDialog(), 0).findViewById(R.id.imgClose).performClick();
        assertEquals(2, mda.tabs.size());
        assertEquals(second, web());
        assertEquals(1, shownWebViews());
        assertEquals(R.drawable.btm_small_def_img_2, tabIcon());

        click(R.id.realtiveTab3);
        // Close-all keeps only the current tab, the second one, and the icon returns to the
        // one-tab drawable.
        ShadowDialog.getLatestDialog().findViewById(R.id.imgDelete).performClick();
        assertEquals(1, mda.tabs.size());
        assertEquals(second, web());
        assertEquals(1, shownWebViews());
        assertEquals(R.drawable.btm_small_drawable_1, tabIcon());
    }

    @Test
    public void longPressedLinkOpensInNewTabOrIsCopied() {
        start(null);
        page("https://example.com/");
        // An anchor hit-test result makes the long press offer the link menu. Item 1 copies the
        // link and item 0 opens it in a new tab.
        shadowOf(web()).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://example.com/link"));
        shadowOf(web()).getOnLongClickListener().onLongClick(web());
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(menu).clickOnItem(1);
        ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.com/link", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        shadowOf(web()).getOnLongClickListener().onLongClick(web());
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        assertEquals(2, mda.tabs.size());
        assertEquals(1, MainDashBoardActivity.currentTabIndex);
        assertEquals("https://example.com/link", loaded());
    }

    @Test
    public void overflowMenuBookmarksCopiesSwitchesModeAndOpensScreens() {
        start(null);
        page("https://example.com/page");
        menu(R.id.menu_addbookmark);
        // The popup is dismissed after a choice. The bookmark shows as one row in the favorites
        // table.
        assertFalse(mda.overflowPopup.isShowing());
        assertEquals(ctx.getString(R.string.add_bookmark), ShadowToast.getTextOfLatestToast());
        assertEquals(1, count(mda.storage.GetAllFavorites()));
        menu(R.id.menu_copyurl);
        ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.com/page", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        menu(R.id.menu_pcmode);
        // Desktop mode swaps in a user agent naming Windows NT and reloads once, so the page is
        // fetched again with it.
        assertTrue(web().getSettings().getUserAgentString().contains("Windows NT"));
        assertEquals(1, shadowOf(web()).getReloadInvocations());

        int[] items = {R.id.menu_bookmarks, R.id.menu_history, R.id.menu_settings};
        Class<?>[] screens = {FavoritesLinkByUserActivity.class, ActivitySearchHistory.class, ActivitySettingsForUser.class};
        for (int i = 0; i < items.length; i++) {
            menu(items[i]);
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
        // Fakes the history screen returning a chosen entry: its "open_url" extra is loaded into
        // the current tab.
        shadowOf(mda).receiveResult(new Intent(mda, ActivitySearchHistory.class), Activity.RESULT_OK, new Intent().putExtra("open_url", "https://example.com/old"));
        assertEquals("https://example.com/old", loaded());
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("app_default_search", "se_four").apply();
        // The engine preference is reread only when settings returns "is_se_changed", so the later
        // query goes to the newly saved engine.
        shadowOf(mda).receiveResult(new Intent(mda, ActivitySettingsForUser.class), Activity.RESULT_OK, new Intent().putExtra("is_se_changed", true));
        type("news");
        assertEquals("https://www.bing.com/search?q=news", loaded());
    }

    @Test
    public void pageLoadRecordsItsTitleAndAddressInHistory() throws Exception {
        start(null);
        page("https://example.com/h");
        // The title arrives after the load, and the history row is written asynchronously, so the
        // test polls until one row exists.
        shadowOf(web()).getWebChromeClient().onReceivedTitle(web(), "Example page");
        waitFor(() -> count(mda.storage.GetAllHistory()) == 1);
        Cursor row = mda.storage.GetAllHistory();
        row.moveToFirst();
        assertEquals("Example page", row.getString(row.getColumnIndexOrThrow("title")));
        assertEquals("https://example.com/h", row.getString(row.getColumnIndexOrThrow("url")));
        row.close();
    }

    @Test
    public void workerFetchesBlockListAndBlockedRequestsGetEmptyResponse() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The active network reports a validated connection, so code that checks connectivity
        // before fetching sees one.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        File hosts = new File(ctx.getExternalFilesDir("adBlocks"), "hosts.txt");
        // Seeds the stored hosts list with one entry. The activity builds its blocker from this
        // file at launch, before any fetch.
        java.nio.file.Files.write(hosts.toPath(), "0.0.0.0 seed.example # from the last fetch\n".getBytes());
        start(null);
        waitFor(() -> mda.adBlocker != null); // built at launch from the list already there
        // A subdomain of a listed host is blocked, for example x.seed.example under seed.example.
        assertTrue(mda.adBlocker.shouldBlock(Uri.parse("https://x.seed.example/a.js"), "https://example.com/"));
        // The job the dashboard scheduled falls due (as the system's job scheduler has it) and runs.
        WorkManagerImpl wm = WorkManagerImpl.getInstance(ctx);
        // Looks up the periodic job the activity enqueued under the unique name "ad_blok_jb" and
        // takes its id.
        String id = wm.getWorkInfosForUniqueWork("ad_blok_jb").get().get(0).getId().toString();
        // Moving the period start three days back makes the periodic spec due now.
        wm.getWorkDatabase().workSpecDao().setPeriodStartTime(id, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3));
        for (Scheduler scheduler : wm.getSchedulers()) {
            // Only the greedy scheduler runs work in this process. Handing it the spec runs the
            // worker through the synchronous executors.
            if (scheduler instanceof GreedyScheduler) scheduler.schedule(wm.getWorkDatabase().workSpecDao().getWorkSpec(id));
        }
        // The fetched list comes from the local servers and contains ads.example. Polling waits
        // until the rebuilt blocker has it.
        waitFor(() -> mda.adBlocker != null && mda.adBlocker.hosts.contains("ads.example"));
        assertFalse(AllVDClass.adsPaused); // raised by the worker, taken by the dashboard's observer
        // The seed entry is gone, so the fetch replaced the stored list rather than adding to it.
        assertFalse(mda.adBlocker.hosts.contains("seed.example"));
        WebResourceResponse blocked = client().shouldInterceptRequest(web(), request("https://cdn.ads.example/b.js", false));
        // A blocked request gets a response whose stream is empty. An allowed one gets null, so
        // the WebView loads it normally.
        assertEquals(0, blocked.getData().available());
        assertNull(client().shouldInterceptRequest(web(), request("https://example.com/app.js", false)));

        // Turned off in the settings: nothing is blocked any more.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("app_adblocker", false).apply();
        menu(R.id.menu_settings);
        // The blocker setting is applied only when settings returns "is_ab_changed". After that,
        // the same ad host is no longer intercepted.
        shadowOf(mda).receiveResult(new Intent(mda, ActivitySettingsForUser.class), Activity.RESULT_OK, new Intent().putExtra("is_ab_changed", true));
        assertNull(client().shouldInterceptRequest(web(), request("https://cdn.ads.example/b.js", false)));
    }

    @Test
    public void videoResourceTurnsDownloadOnElseNoVideoDialog() {
        start(null);
        page("https://site.example/watch");
        // The download button's tag holds its state as a string: "2" while no video is known for
        // the page, "1" once one is.
        assertEquals("2", mda.downloadFab.getTag());
        mda.downloadFab.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.reportTxt).performClick();
        // The report link on the no-video dialog opens the report screen with a fixed marker as
        // "page_url", not the page address.
        assertEquals("maindashboard_for_fail_url", next().getStringExtra("page_url"));

        // A loaded resource ending in .mp4 is recorded under the page's URL in the static map, and
        // the button switches to its "1" state.
        client().onLoadResource(web(), "https://cdn.example/media/clip.mp4");
        assertEquals("1", mda.downloadFab.getTag());
        assertEquals("https://cdn.example/media/clip.mp4", MainDashBoardActivity.videoInfosByUrl.get("https://site.example/watch").get(0).getN_link_url());
        mda.downloadFab.performClick();
        Intent open = next();
        assertEquals(VideoUrlsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://site.example/watch", open.getStringExtra("d_url"));
        assertEquals("natural", open.getStringExtra("type_"));
        // The WebView is paused while the video list screen is open. Its result resumes the
        // WebView and shows the rating dialog.
        assertTrue(shadowOf(web()).wasOnPauseCalled());
        shadowOf(mda).receiveResult(open, Activity.RESULT_OK, null);
        assertTrue(shadowOf(web()).wasOnResumeCalled());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.emoji_rating_bar));
    }

    @Test
    public void dashboardEntriesOpenTheirScreens() {
        start(null);
        // Parallel arrays: each control must start the screen at the same index.
        int[] controls = {R.id.imgCenterAdd, R.id.realtiveTab5};
        String[] screens = {ActivityLinkToVideoDownload.class.getName(), ActivityVideosFinishedDownload.class.getName()};
        for (int i = 0; i < controls.length; i++) {
            click(controls[i]);
            assertEquals(screens[i], next().getComponent().getClassName());
        }
    }

    @Test
    public void pageFileDownloadGoesThroughTheDownloadManager() throws Exception {
        start(null);
        page(base + "media/clip.html");
        // The content length passed here is the size the saved file must reach. The dialog's
        // positive button confirms the download.
        shadowOf(web()).getDownloadListener().onDownloadStart(base + "media/sample.mp4", "UA", "attachment; filename=\"sample.mp4\"", "video/mp4", 3773);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent[] started = {null};
        waitFor(() -> (started[0] = next()) != null);
        assertEquals(ProgressVideosActivity.class.getName(), started[0].getComponent().getClassName());
        // The download is written to the external cache directory under the name from the
        // Content-Disposition header.
        File file = new File(mda.getExternalCacheDir(), "sample.mp4");
        waitFor(() -> file.length() == 3773);
    }

    @Test
    public void httpAuthAndSslErrorDialogsAnswerTheRequest() {
        start(null);
        String[] answer = {null};
        // Anonymous handlers record what the dialog answers. The "realm" and host arguments only
        // fill the prompt.
        client().onReceivedHttpAuthRequest(web(), new HttpAuthHandler() {
            @Override
            public void proceed(String user, String password) { answer[0] = user + ":" + password; }
        }, "example.com", "realm");
        AlertDialog auth = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) auth.findViewById(R.id.edtAuthUser)).setText("bob");
        ((EditText) auth.findViewById(R.id.edtAuthPassword)).setText("pw");
        auth.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Looper tasks are run so any answer the dialog posts reaches the handler before the
        // assertion.
        idle();
        assertEquals("bob:pw", answer[0]);

        client().onReceivedSslError(web(), new SslErrorHandler() {
            @Override
            public void proceed() { answer[0] = "proceed"; }
        }, new SslError(SslError.SSL_UNTRUSTED, (android.net.http.SslCertificate) null, "https://self.example/"));
        AlertDialog ssl = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(ssl).getMessage().toString().contains(ctx.getString(R.string.untrusted)));
        ssl.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("proceed", answer[0]);
    }

    @Test
    public void fileChooserFallbackAnswersThePage() {
        start(null);
        // No picker takes the page's own intent (it names a document); the plain one for any type finds one.
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "files";
        picker.activityInfo.name = "files.Picker";
        // A picker is registered only for a bare GET_CONTENT intent. checkActivities(true) makes
        // starting an intent with no match fail, so the page's intent carrying a document URI has
        // no taker.
        shadowOf(ctx.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT), picker);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(shadowOf(web()).getWebChromeClient().onShowFileChooser(web(), uris -> { }, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setDataAndType(Uri.parse("content://docs/1"), "image/*"); }
        }));
        assertEquals("*/*", shadowOf(mda).getNextStartedActivityForResult().intent.getType());
        // What onActivityResult reads to hand the pick to the page (its parsing needs a real WebView).
        assertTrue(mda.fileChooserPending);
    }

    @Test
    public void linksFromOtherAppsOpen() {
        // A VIEW intent at launch loads its URL in the first tab.
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/viewed")));
        assertEquals("https://example.com/viewed", loaded());
        // controller.newIntent passes through pause and resume around onNewIntent. Shared text
        // with a URL opens it in a new tab.
        controller.newIntent(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://example.com/sent"));
        assertEquals(2, mda.tabs.size());
        assertEquals("https://example.com/sent", loaded());
        // An intent: URL is taken over, returning true, and its percent-encoded
        // browser_fallback_url is decoded and loaded instead.
        assertTrue(client().shouldOverrideUrlLoading(web(), "intent://x#Intent;scheme=app;S.browser_fallback_url=https%3A%2F%2Fexample.com%2Ffb;end"));
        assertEquals("https://example.com/fb", loaded());
    }

    @Test
    public void lastBackAsksForRatingLowOpensFeedbackHighTheStore() {
        start(null);
        // Back on the home page with one tab and no history shows the rating dialog, not an exit.
        mda.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        ((ViewGroup) rate.findViewById(R.id.emoji_rating_bar)).getChildAt(1).performClick();
        rate.findViewById(R.id.btnRate).performClick();
        Intent feedback = next();
        assertEquals(AppFeedbackByMail.class.getName(), feedback.getComponent().getClassName());
        assertEquals("user_rating_2", feedback.getStringExtra("page_url"));
        // The next back, after the rating has been handled, opens the exit screen.
        mda.onBackPressed();
        assertEquals(ActivityExitScreen.class.getName(), next().getComponent().getClassName());
        mda.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRate).performClick();
        assertTrue(next().getData().toString().startsWith("market://details?id="));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("app_user_rated_app", false));
    }

    @Test
    public void shareAppAndCopiedTweetOpensItsVideos() {
        start(null);
        click(R.id.realtiveShareApp);
        // Sharing goes through a chooser, so the message is in the intent wrapped in EXTRA_INTENT.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(ctx.getString(R.string.shareappmessage)));
        ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        // Setting the clipboard to a status link triggers the activity's clipboard listener. It
        // starts the video list screen for that link with no further tap.
        clipboard.setPrimaryClip(ClipData.newPlainText("l", "https://twitter.com/someone/status/123"));
        Intent open = next();
        assertNotNull(open);
        assertEquals(VideoUrlsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://twitter.com/someone/status/123", open.getStringExtra("d_url"));
    }
}
