/*
 * Drives the wallpaper screens against the HTTP server from StandInServer.startAll, which each
 * test starts fresh. ApiCallWallpaper.retrofit is rebuilt so that replies are posted to the main
 * looper. The two static category lists in ConstantForUtils are emptied, so hub waits for this
 * test's categories. hub, category, preview and scrollToEnd open the hub, a category's first tab
 * and a preview, or scroll the grid, and until polls for the awaited state. noticed counts rows
 * from adapter notifications, and WallpaperManagerShadow keeps the bytes a still wallpaper is set
 * with.
 */
package com.free.video.downloader.save.video.hd.videodownload.wallpaperhd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.free.video.downloader.save.video.hd.videodownload.AppStart;
import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.ConstantForUtils;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StandInServer;

/** Wallpapers (jobs P1-P4) against the wallpaper API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpapersTest.WallpaperManagerShadow.class)
public class WallpapersTest {
    /**
     * Robolectric's own WallpaperManager shadow uses a class that SDK 35 lacks (WallpaperManager
     * cannot load with it); this one keeps the image that is set.
     */
    @Implements(WallpaperManager.class)
    public static class WallpaperManagerShadow {
        /**
         * Holds the bytes of the last setStream call; tests set it to null first, then wait for it
         * to be filled.
         */
        static byte[] set;

        @Implementation
        protected int setStream(InputStream image, Rect visibleCropHint, boolean allowBackup, int which) throws IOException {
            // Reads the whole stream, so the test compares exactly what the app supplied; the
            // nonzero return stands for a successful set.
            set = image.readAllBytes();
            return 1;
        }
    }

    StandInServer server;
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void servers() {
        server = StandInServer.startAll();
        ApiCallWallpaper.retrofit = null;
        // Whatever instance getRetrofitInstance gives after the field is cleared is rebuilt with a
        // callback executor that posts to the main looper, so replies arrive when the test idles
        // that looper.
        ApiCallWallpaper.retrofit = ApiCallWallpaper.getRetrofitInstance().newBuilder()
                .callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
        // Emptied so that hub waits for categories loaded in this test, not ones left in the
        // statics by an earlier test.
        ConstantForUtils.wallpaperTabs.clear();
        ConstantForUtils.wallpaperTabsCache.clear();
    }

    @After
    public void serverUp() {
        // Tests that make the server fail end with it serving again.
        server.setFailing(false);
    }

    static void until(BooleanSupplier condition) throws Exception {
        // At most 300 rounds of AppStart.idle(1); on timeout it returns quietly and the next
        // assert reports the failure.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) AppStart.idle(1);
    }

    static List<String> names(List<DataLocalTabData> tabs) {
        List<String> names = new ArrayList<>();
        for (DataLocalTabData tab : tabs) names.add(tab.getCat_name());
        return names;
    }

    /** The row count the adapter's notices add up to, which is what its RecyclerView goes by. */
    static int[] noticed(RecyclerView.Adapter<?> adapter) {
        // A one-element array so the anonymous observer can update it. It starts at the current
        // count: onChanged reloads the real count, inserts add and removes subtract, and range
        // changes leave it. For example, 4 rows plus one inserted loading row, minus that row,
        // plus one image row gives 5.
        int[] count = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { count[0] = adapter.getItemCount(); }
            @Override public void onItemRangeInserted(int start, int n) { count[0] += n; }
            @Override public void onItemRangeRemoved(int start, int n) { count[0] -= n; }
        });
        return count;
    }

    /** The hub, once the categories are in. */
    static ActivityWallpapperButton hub() throws Exception {
        ActivityWallpapperButton hub = Robolectric.buildActivity(ActivityWallpapperButton.class).setup().get();
        // The hub is ready once wallpaperTabsCache holds entries.
        until(() -> !ConstantForUtils.wallpaperTabsCache.isEmpty());
        return hub;
    }

    /** The category screen the hub opens for the card, and its first tab's list. */
    static FragmentWallPaperList category(int card) throws Exception {
        ActivityWallpapperButton hub = hub();
        hub.findViewById(card).performClick();
        ActivityWallFragmentContainer screen = Robolectric.buildActivity(ActivityWallFragmentContainer.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        // The first tab's fragment is taken from the pager adapter. The wait ends on rows or on
        // the error view, then two more rounds let posted updates settle.
        FragmentWallPaperList list = (FragmentWallPaperList) ((FragmentListPagerAdapter) screen.viewPager.getAdapter()).getItem(0);
        until(() -> !list.items.isEmpty() || list.errorView.getVisibility() == View.VISIBLE);
        AppStart.idle(2);
        return list;
    }

    /** Scrolls the grid up, then down to its end, as a user does to load more. */
    static void scrollToEnd(FragmentWallPaperList list) throws Exception {
        // Scrolling up first gives the scroll-down a real downward movement to the end of the
        // grid, even when the grid was already at its end.
        list.recyclerView.scrollBy(0, -5000);
        AppStart.idle(1);
        list.recyclerView.scrollBy(0, 5000);
        AppStart.idle(1);
    }

    static ActivityController<ActivityWallPaperViewScreen> preview(FragmentWallPaperList list) throws Exception {
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(list.getActivity()).getNextStartedActivity();
        // The clicked row's item travels in the intent as data_model.
        assertEquals(list.items.get(0), open.getSerializableExtra("data_model"));
        // Only what SDK 35 grants: SET_WALLPAPER (normal); the storage permissions stop at SDK 32 / 29.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SET_WALLPAPER);
        // The controller is returned rather than the activity, so a test can later pause, stop and
        // destroy the preview.
        return Robolectric.buildActivity(ActivityWallPaperViewScreen.class, open).setup();
    }

    @Test
    public void hubListsTheCategoriesAndOpensTheChosenKind() throws Exception {
        ActivityWallpapperButton hub = hub();
        // The hub fills both static lists: wallpaperTabs with Glow and Waves, wallpaperTabsCache
        // with Colours and Calm.
        assertEquals(List.of("Glow", "Waves"), names(ConstantForUtils.wallpaperTabs));
        assertEquals(List.of("Colours", "Calm"), names(ConstantForUtils.wallpaperTabsCache));
        hub.findViewById(R.id.cardLiveWallper).performClick();
        assertEquals(ActivityWallFragmentContainer.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        // The live card records its kind in default preferences under extra_type before opening
        // the category screen.
        assertEquals("livewallpaper", PreferenceManager.getDefaultSharedPreferences(hub).getString("extra_type", ""));
    }

    @Test
    public void dashboardTeaserShowsTheConfigsPreviewsAndOpensTheHub() throws Exception {
        String media = server.baseUrl() + "media/";
        // pref_wall_list holds a JSON array of three image URLs served under the server's media/
        // path.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_wall_list", "[{\"wallpaper_url\":\"" + media
                + "wall-red.png\"},{\"wallpaper_url\":\"" + media + "wall-blue.png\"},{\"wallpaper_url\":\"" + media + "wall-teal.png\"}]").apply();
        // WorkManager starts from the manifest's startup provider, which Robolectric does not create.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.free.video.downloader.save.video.hd.videodownload.androidx-startup");
        MainDashBoardActivity dashboard = Robolectric.buildActivity(MainDashBoardActivity.class).setup().get();
        assertEquals(View.VISIBLE, dashboard.wallpaperScroll.getVisibility());
        // Each preview card has Glide load one of the three (shuffled) URLs.
        java.lang.reflect.Field model = com.bumptech.glide.request.SingleRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        java.util.Set<Object> urls = new java.util.HashSet<>();
        for (android.widget.ImageView card : new android.widget.ImageView[] {dashboard.wallImage1, dashboard.wallImage2, dashboard.wallImage3}) {
            urls.add(model.get(new com.bumptech.glide.request.target.DrawableImageViewTarget(card).getRequest()));
        }
        assertEquals(java.util.Set.of(media + "wall-red.png", media + "wall-blue.png", media + "wall-teal.png"), urls);
        dashboard.findViewById(R.id.cardWall2).performClick();
        assertEquals(ActivityWallpapperButton.class.getName(), AppStart.nextScreen(dashboard).getComponent().getClassName());
    }

    @Test
    public void categoryShowsItsFirstPageThenLoadsMoreOnScrollUntilTheServerEnds() throws Exception {
        FragmentWallPaperList list = category(R.id.cardSimapleWallper);
        ActivityWallFragmentContainer screen = (ActivityWallFragmentContainer) list.getActivity();
        assertEquals("HD WallPaper", screen.titleText.getText().toString());
        assertEquals(2, screen.tabAdapter.getItemCount());
        // The first page fills 4 rows. noticed starts counting from here, so every later change
        // must be announced to the adapter.
        assertEquals(4, list.items.size());
        int[] noticed = noticed(list.adapter);

        scrollToEnd(list);
        // Waits until the next page is in: 5 rows and no null, where a null item is the loading
        // row.
        until(() -> list.items.size() == 5 && !list.items.contains(null));
        // This scroll asks for page 2; its loading row stays until the reply is in.
        scrollToEnd(list);

        // Page 2 is past the category's end: no more loads, and no loading row left.
        until(() -> !list.hasMore && !list.items.contains(null));
        AppStart.idle(2);
        // All three counts agree on 5, and row 4 holds an image rather than a leftover loading
        // row; a further scroll loads nothing because hasMore is false.
        assertEquals(5, list.items.size());
        assertEquals(5, list.recyclerView.getAdapter().getItemCount());
        assertEquals(5, noticed[0]);
        assertTrue(list.recyclerView.findViewHolderForAdapterPosition(4) instanceof AdapterWallpaperList.ImageViewHolder);
        scrollToEnd(list);
        assertEquals(5, list.items.size());
    }

    @Test
    public void serverDownShowsTheRetryViewAndATapRetries() throws Exception {
        ActivityWallpapperButton hub = hub();
        server.setFailing(true);
        hub.findViewById(R.id.cardSimapleWallper).performClick();
        ActivityWallFragmentContainer screen = Robolectric.buildActivity(ActivityWallFragmentContainer.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        FragmentWallPaperList list = (FragmentWallPaperList) ((FragmentListPagerAdapter) screen.viewPager.getAdapter()).getItem(0);
        until(() -> list.errorView.getVisibility() == View.VISIBLE);
        // While the server fails, the first tab shows its error view with this text instead of
        // rows.
        assertEquals("Something went wrong !", ((TextView) list.errorView.findViewById(R.id.txtHeadetText)).getText().toString());

        server.setFailing(false);
        // Tapping the error view retries; once 4 rows arrive, the view is hidden again.
        list.errorView.performClick();
        until(() -> list.items.size() == 4);
        assertEquals(View.GONE, list.errorView.getVisibility());

        // A retry that fails takes the rows away, and the adapter says so.
        int[] noticed = noticed(list.adapter);
        server.setFailing(true);
        list.loadFirstPage();
        until(() -> list.errorView.getVisibility() == View.VISIBLE);
        assertEquals(0, noticed[0]);
    }

    @Test
    public void aFailedNextPageLeavesTheListAsItWas() throws Exception {
        FragmentWallPaperList list = category(R.id.cardSimapleWallper);
        int[] noticed = noticed(list.adapter);
        // Port 0 picks a free port, and the socket closes at the end of the try, so the rebuilt
        // base URL points to a port that refuses connections.
        try (ServerSocket closed = new ServerSocket(0)) {
            ApiCallWallpaper.retrofit = ApiCallWallpaper.retrofit.newBuilder().baseUrl("http://127.0.0.1:" + closed.getLocalPort() + "/").build();
        }
        scrollToEnd(list);
        until(() -> !list.items.contains(null));
        AppStart.idle(2);
        scrollToEnd(list);
        // The items, the adapter and the layout manager must all still count 4, as must the
        // notifications, so nothing from the failed page is left behind.
        assertEquals(4, list.items.size());
        assertEquals(4, list.recyclerView.getAdapter().getItemCount());
        assertEquals(4, list.recyclerView.getLayoutManager().getItemCount());
        assertEquals(4, noticed[0]);
    }

    @Test
    public void settingAStillWallpaperHandsTheDownloadedImageToWallpaperManager() throws Exception {
        ActivityWallPaperViewScreen view = preview(category(R.id.cardSimapleWallper)).get();
        WallpaperManagerShadow.set = null;
        view.findViewById(R.id.tv_set_walpaper).performClick();
        until(() -> WallpaperManagerShadow.set != null);
        // The bytes set must equal the file in stubs/data/media named by the last path segment of
        // the item's getUhdImg URL.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/media", Uri.parse(view.wallpaperItem.getUhdImg()).getLastPathSegment())),
                WallpaperManagerShadow.set);
        // The progress dialog shown during the download must be dismissed once the wallpaper is
        // set.
        assertTrue(shadowOf((android.app.ProgressDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).hasBeenDismissed());
        // Over two 50-byte parts, 10 bytes into the first shows 10.
        android.app.ProgressDialog bar = new android.app.ProgressDialog(view);
        new app.progress.ProgressDialogUpdater(new int[]{50, 50}, new int[]{50, 50}, bar).onProgress(new com.downloader.Progress(10, 100));
        assertEquals(10, bar.getProgress());
    }

    @Test
    public void aLiveWallpaperIsStoredTheChooserAskedForAndTheEnginePlaysIt() throws Exception {
        ActivityController<ActivityWallPaperViewScreen> screen = preview(category(R.id.cardLiveWallper));
        ActivityWallPaperViewScreen view = screen.get();
        view.findViewById(R.id.tv_set_walpaper).performClick();
        // The chooser starts after the video has been stored, so this waits for a started activity
        // to appear.
        until(() -> shadowOf(view).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(view).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        // The chooser names BorderlightSpecific as the live wallpaper to pick.
        assertEquals(new ComponentName(view, BorderlightSpecific.class), chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        String path = PreferenceManager.getDefaultSharedPreferences(view).getString("livewallURL", "");
        assertTrue(Files.readAllBytes(new File(path).toPath()).length > 0);
        // The stored file must be complete: its size matches stubs/data/media/sample.mp4.
        assertEquals(Files.size(new File("stubs/data/media/sample.mp4").toPath()), new File(path).length());

        // The system starts the chosen wallpaper: it loops the stored video while its surface is up.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(path)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        BorderlightSpecific.VideoEngine engine = (BorderlightSpecific.VideoEngine)
                Robolectric.buildService(BorderlightSpecific.class).create().get().onCreateEngine();
        SurfaceView surface = new SurfaceView(app);
        engine.onSurfaceCreated(surface.getHolder());
        // Once a surface exists, the engine's player is playing and set to loop.
        assertTrue(engine.mediaPlayer.isPlaying());
        assertTrue(engine.mediaPlayer.isLooping());
        // As on a device, the player refuses calls out of turn; a new surface plays the video again.
        shadowOf(engine.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        engine.onSurfaceDestroyed(surface.getHolder());
        engine.onSurfaceCreated(surface.getHolder());
        assertTrue(engine.mediaPlayer.isPlaying());

        // Closing the preview releases its player: the playback thread ends.
        Thread playback = view.exoPlayer.getPlaybackLooper().getThread();
        screen.pause().stop().destroy();
        playback.join(5000);
        assertFalse(playback.isAlive());
    }
}
