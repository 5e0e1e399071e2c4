/*
 * Exercises the path from a pasted link to a finished file. The paste screen validates the link
 * and looks up its videos, the resolution screen lists them, and Pump downloads the chosen one.
 * The progress screen controls running downloads, and the finished list plays, shares, renames,
 * copies the path of and deletes the moved file. Content comes from two servers: the one from
 * AppStart.startServers at base, and a JDK HttpServer at local. setUp also clears the static Pump
 * manager, the URL-keyed map of MainDashBoardActivity and the FileProvider root cache, so earlier
 * tests leave nothing behind. All waiting goes through waitFor, which idles the main looper
 * between checks.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.free.video.downloader.save.video.hd.videodownload.AppStart;
import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.downmanager.Pump;
import com.free.video.downloader.save.video.hd.videodownload.downmanager.managerCore.DownloadInfo;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

/** Paste a link, pick a resolution, download, progress and finished lists (jobs V1, V3, V5, V6, V8 from a download). */
@RunWith(RobolectricTestRunner.class)
public class VideoLinksTest {
    /**
     * Base URL of the shared server. It ends in a slash, because paths such as media/clip.html are
     * appended to it directly.
     */
    private String base;
    /**
     * Root of the local HttpServer, with no trailing slash, so the paths appended to it start with
     * /.
     */
    private String local;
    /**
     * Holds every /slow/ response after its first 1000 bytes. The progress test counts it down to
     * let a download finish, and tearDown counts it down to release waiting handlers.
     */
    private final CountDownLatch stall = new CountDownLatch(1);
    private HttpServer server;

    /** Besides the stand-in: a page only a local parser reads, and files that stall halfway. */
    @Before
    public void setUp() throws Exception {
        base = AppStart.startServers().baseUrl();
        // Port 0 lets the system choose a free port, which is read back after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/page.html", ex -> {
            // Two mp4 entries, both pointing at the main server's sample file with the second
            // adding a query, so the parsed screen should show two rows.
            byte[] page = ("<script>var player = {\"mediaDefinitions\":[{\"videoUrl\":\"" + base + "media/sample.mp4\",\"format\":\"mp4\"},"
                    + "{\"videoUrl\":\"" + base + "media/sample.mp4?q=240\",\"format\":\"mp4\"}],\"x\":1};</script>").getBytes();
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        server.createContext("/slow/", ex -> {
            try (OutputStream out = ex.getResponseBody()) {
                // The length header promises 100000 bytes but only 1000 are sent before the wait,
                // so the client sees a running, incomplete download.
                ex.sendResponseHeaders(200, 100_000);
                out.write(new byte[1000]);
                out.flush();
                stall.await();
                out.write(new byte[99_000]);
            } catch (Exception ignored) {
                // cancelled by the app
            }
        });
        // A cached thread pool keeps one stalled /slow/ handler from blocking other requests,
        // since several downloads wait at the same time.
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        local = "http://127.0.0.1:" + server.getAddress().getPort();
        // Pump keeps its manager in a static field. Setting it to null here keeps downloads from
        // earlier tests out of the list that this test counts.
        java.lang.reflect.Field manager = Pump.class.getDeclaredField("manager");
        manager.setAccessible(true);
        manager.set(null, null);
        // Clears the static URL-keyed map of MainDashBoardActivity, which would otherwise carry
        // entries over from earlier tests.
        MainDashBoardActivity.videoInfosByUrl.clear();
        // FileProvider keeps the roots it read (under an earlier test's storage folder) in a static cache.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void tearDown() {
        // Releases any handler still waiting on stall before stop(0).
        stall.countDown();
        server.stop(0);
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checks the condition first and fails once 60 seconds have passed. Otherwise it runs
        // queued main-looper work and sleeps 10 ms, while background work such as downloads keeps
        // running.
        for (long end = System.currentTimeMillis() + 60_000; !condition.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns the row view at the given adapter position of the activity's recyclerView, as
     * AppStart.row finds it.
     */
    private static View row(Activity a, int position) {
        return AppStart.row(a.findViewById(R.id.recyclerView), position);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Types the link, taps download and idles the main looper once, so toasts and dialogs caused
     * by the click are visible to the next assertion.
     */
    private static void submit(ActivityLinkToVideoDownload a, String link) {
        a.linkInput.setText(link);
        a.downloadButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pasteScreenRefusesBadLinksAndReportsAPageWithoutVideo() throws Exception {
        ActivityLinkToVideoDownload a = start(ActivityLinkToVideoDownload.class, null);
        // A blank link gets the paste prompt, and text without a scheme is refused as invalid.
        submit(a, " ");
        assertEquals("Paste link to download video", ShadowToast.getTextOfLatestToast());
        submit(a, "clip.html");
        assertEquals("Please Enter valid URL", ShadowToast.getTextOfLatestToast());
        // A link from an unsupported site opens the feedback dialog, and its submit button closes
        // it.
        submit(a, "https://www.youtube.com/watch?v=1");
        Dialog unsupported = ShadowDialog.getLatestDialog();
        assertTrue(unsupported.isShowing());
        assertNotNull(unsupported.findViewById(R.id.realtiveFeedBack));
        unsupported.findViewById(R.id.txtSubMit).performClick();
        assertFalse(unsupported.isShowing());

        // Neither the API nor a local parser finds a video: code 0 shows the error panel.
        submit(a, base + "media/no-video.html");
        // The checking panel shows at once. After the background lookup returns code 0, it gives
        // way to the error panel without the help screen.
        assertEquals(View.VISIBLE, a.checkLayout.getVisibility());
        waitFor(() -> a.errorLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.checkLayout.getVisibility());
        assertFalse(a.helpShown);

        // Offline, the link is refused with a toast before any lookup, so no next activity is
        // started.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        submit(a, base + "media/clip.html");
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void goodLinkOpensTheResolutionScreenWithItsRows() throws Exception {
        ActivityLinkToVideoDownload a = start(ActivityLinkToVideoDownload.class, null);
        // The server resolves clip.html to one video, and the resolution screen is started with
        // the type paste_link.
        submit(a, base + "media/clip.html");
        Intent next = AppStart.nextScreen(a);
        assertEquals(VideoUrlsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("paste_link", next.getStringExtra("type_"));

        VideoUrlsActivity v = start(VideoUrlsActivity.class, next);
        // One row, already selected, shows its resolution as width x height, and the page title
        // fills the title box.
        assertEquals(1, v.videoLinks.size());
        assertEquals(0, v.selectedPosition);
        View r = row(v, 0);
        assertTrue(((RadioButton) r.findViewById(R.id.radioBtn)).isChecked());
        assertEquals("32 x 32", text(r, R.id.txtQuality));
        assertEquals("Sample clip", v.titleInput.getText().toString());
        // The host reads no duration from the file, so its size is unknown.
        waitFor(() -> text(row(v, 0), R.id.txtSize).equals(v.getString(R.string.size_unknown)));
        // Once the size lookup ends, the title text shows the same title as the input box.
        assertEquals("Sample clip", v.titleText.getText().toString());

        // A page the API finds nothing on is read by the local parser that knows its kind (code 2).
        submit(a, local + "/page.html");
        // The local page gives both mediaDefinitions entries in page order, with the first
        // selected.
        VideoUrlsActivity parsed = start(VideoUrlsActivity.class, AppStart.nextScreen(a));
        assertEquals(2, parsed.videoLinks.size());
        assertEquals(base + "media/sample.mp4", parsed.videoLinks.get(0).getN_link_url());
        assertTrue(((RadioButton) row(parsed, 0).findViewById(R.id.radioBtn)).isChecked());
        // Tapping row 1 moves selectedPosition and clears is_selected on the row that had it.
        row(parsed, 1).performClick();
        assertEquals(1, parsed.selectedPosition);
        assertFalse(parsed.videoLinks.get(0).isIs_selected());
    }

    @Test
    public void chosenRowDownloadsIntoTheDownloadFolderAndTheFinishedListActsOnIt() throws Exception {
        // Opens the screen directly with the extras another caller sends: the URL, an empty title
        // and the type natural.
        Intent page = new Intent(RuntimeEnvironment.getApplication(), VideoUrlsActivity.class)
                .putExtra("d_url", base + "media/clip.html").putExtra("d_title", "").putExtra("type_", "natural");
        VideoUrlsActivity v = start(VideoUrlsActivity.class, page);
        // Parsing runs in the background, so the download button is pressed only after isParsing
        // clears.
        waitFor(() -> !v.isParsing);
        // The file name drops the colon and question mark from this title. It becomes My clip,
        // then an underscore, digits and .mp4, as the regex below checks.
        v.titleInput.setText("My: clip?");
        v.findViewById(R.id.txtDownload).performClick();
        assertEquals(ProgressVideosActivity.class.getName(), AppStart.nextScreen(v).getComponent().getClassName());
        // Waits until Pump holds exactly this one download and reports it finished.
        waitFor(() -> Pump.getAllDownloadList().size() == 1 && Pump.getAllDownloadList().get(0).isFinished());
        DownloadInfo info = Pump.getAllDownloadList().get(0);
        assertTrue(info.getName(), info.getName().matches("My clip_\\d+\\.mp4"));
        // The same file again: the finished list opens instead.
        v.findViewById(R.id.txtDownload).performClick();
        // Pressing download again for a file that has already finished opens the finished list
        // instead of starting a new download.
        assertEquals(ActivityVideosFinishedDownload.class.getName(), AppStart.nextScreen(v).getComponent().getClassName());

        // The downloaded file ends up in Download/AllVD-Downloads, and the wait watches the
        // DownloadInfo path change to it.
        ActivityVideosFinishedDownload list = start(ActivityVideosFinishedDownload.class, null);
        File folder = new File(Environment.getExternalStorageDirectory(), "Download/AllVD-Downloads");
        File moved = new File(folder, info.getName());
        waitFor(() -> moved.getPath().equals(info.getFilePath()));
        assertEquals(3773, moved.length());
        assertEquals(info.getName(), text(row(list, 0), R.id.txtTitle));

        // Tapping a video row starts the player with the moved path as filePath.
        row(list, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityVideoPlayForDownloadvid.class.getName(), play.getComponent().getClassName());
        assertEquals(moved.getPath(), play.getStringExtra("filePath"));

        // linera2 shares the file. The chooser wraps a video/mp4 send whose stream URI ends in the
        // file name.
        option(list, R.id.linera2);
        Intent share = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", share.getType());
        assertEquals(info.getName(), ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());

        // linera3 opens the rename dialog, and the typed name gets the .mp4 extension.
        option(list, R.id.linera3);
        Dialog rename = ShadowDialog.getLatestDialog();
        // The name of another file there is refused, and that file kept.
        File other = new File(folder, "other.mp4");
        // A one-byte file lets the test show it was not overwritten.
        java.nio.file.Files.write(other.toPath(), new byte[]{7});
        ((EditText) rename.findViewById(R.id.edtTitle)).setText("other");
        // The clashing name is refused with a toast, and the dialog stays open with both files
        // untouched.
        rename.findViewById(R.id.txtSubMit).performClick();
        assertTrue(rename.isShowing() && moved.exists() && other.length() == 1);
        assertEquals(list.getString(R.string.file_nam_exists), ShadowToast.getTextOfLatestToast());
        ((EditText) rename.findViewById(R.id.edtTitle)).setText("holiday");
        // A free name renames the file and updates both the DownloadInfo path and the row title.
        rename.findViewById(R.id.txtSubMit).performClick();
        File renamed = new File(folder, "holiday.mp4");
        assertTrue(renamed.exists() && !moved.exists());
        assertEquals(renamed.getPath(), info.getFilePath());
        assertEquals("holiday.mp4", text(row(list, 0), R.id.txtTitle));

        // linera5 shows the path dialog, and its negative button copies the full path to the
        // clipboard.
        option(list, R.id.linera5);
        AlertDialog path = (AlertDialog) ShadowDialog.getLatestDialog();
        path.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(renamed.getPath(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // linera4 asks before deleting. Confirming removes both the file and the download record,
        // and the empty list then shows its error panel.
        option(list, R.id.linera4);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(renamed.exists());
        assertTrue(Pump.getAllDownloadList().isEmpty());
        assertEquals(View.VISIBLE, list.findViewById(R.id.relative_error).getVisibility());
    }

    @Test
    public void aFinishedImageOpensInTheViewerWhoseShareHandsOnAProviderUri() throws Exception {
        // The PNG is downloaded through Pump straight into the external cache, bypassing the link
        // screens.
        Pump.newRequest(base + "media/wall-red.png", new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "red.png").getPath()).submit();
        waitFor(() -> Pump.getAllDownloadList().size() == 1 && Pump.getAllDownloadList().get(0).isFinished());
        ActivityVideosFinishedDownload list = start(ActivityVideosFinishedDownload.class, null);
        File moved = new File(Environment.getExternalStorageDirectory(), "Download/AllVD-Downloads/red.png");
        // As with videos, the finished file is moved into the download folder before the list acts
        // on it.
        waitFor(() -> moved.getPath().equals(Pump.getAllDownloadList().get(0).getFilePath()));

        row(list, 0).performClick();
        // The viewer is launched with the intent the row started, so its extras come from the
        // list.
        GlobalImageViewerActivity viewer = start(GlobalImageViewerActivity.class, shadowOf(list).getNextStartedActivity());
        waitFor(() -> viewer.mainImage.getDrawable() != null);
        // From the downloads list an image has no save button.
        assertEquals(View.GONE, viewer.findViewById(R.id.imgSave).getVisibility());
        viewer.findViewById(R.id.imgShare).performClick();
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI from the app's FileProvider, not a file URI, and the same
        // URI is also set in the send intent's ClipData.
        assertEquals("content", stream.getScheme());
        assertEquals("com.free.video.downloader.save.video.hd.videodownload.provider", stream.getAuthority());
        assertEquals(stream, send.getClipData().getItemAt(0).getUri());

        // Recreated (a rotation), the screen refreshes the page the pager shows on a new intent.
        ActivityController<ActivityVideosFinishedDownload> again = Robolectric.buildActivity(ActivityVideosFinishedDownload.class).setup().recreate();
        again.newIntent(new Intent());
        assertTrue(again.get().fragment.isAdded());
    }

    /** Opens the first row's options sheet and taps one of its entries. */
    private static void option(Activity list, int entry) {
        row(list, 0).findViewById(R.id.imgOptions).performClick();
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void progressScreenPausesResumesDeletesAndOffersAFinishedFile() throws Exception {
        // Both downloads from /slow/ stall after 1000 bytes, so they stay RUNNING while the screen
        // is tested.
        for (String name : new String[]{"a.mp4", "b.mp4"}) {
            Pump.newRequest(local + "/slow/" + name,
                    new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name).getPath()).submit();
        }
        waitFor(() -> Pump.getAllDownloadList().stream().allMatch(i -> i.getStatus() == DownloadInfo.Status.RUNNING));
        ProgressVideosActivity p = start(ProgressVideosActivity.class, null);
        DownloadInfo a = Pump.getAllDownloadList().get(0);
        assertEquals("a.mp4", text(row(p, 0), R.id.txtTitle));
        // A row holder bound to another download drops the thumbnail it showed.
        RecyclerView rows = p.findViewById(R.id.recyclerView);
        // The holder for row 0 gets a marker drawable and is then rebound to position 1.
        VideoProgressFragment.DownloadViewHolder holder = (VideoProgressFragment.DownloadViewHolder) rows.findViewHolderForAdapterPosition(0);
        ColorDrawable shown = new ColorDrawable(0);
        holder.thumbnail.setImageDrawable(shown);
        rows.getAdapter().onBindViewHolder(holder, 1);
        // Rebinding replaced the marker, so a reused holder does not keep the previous download's
        // thumbnail. Binding to position 0 again restores row 0.
        assertNotSame(shown, holder.thumbnail.getDrawable());
        rows.getAdapter().onBindViewHolder(holder, 0);

        // The play/pause button pauses a running download, after which the row's speed text shows
        // the paused string.
        row(p, 0).findViewById(R.id.imgPlayPause).performClick();
        waitFor(() -> a.getStatus() == DownloadInfo.Status.PAUSED);
        waitFor(() -> text(row(p, 0), R.id.tv_speed).equals(p.getString(R.string.paused)));
        row(p, 0).findViewById(R.id.imgPlayPause).performClick();
        waitFor(() -> a.getStatus() == DownloadInfo.Status.RUNNING);

        // Close on row 1 asks for confirmation, and the positive button removes download b,
        // leaving one.
        row(p, 1).findViewById(R.id.imgClose).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Pump.getAllDownloadList().size());

        // The last one finishes: its file goes to the download folder, the row leaves, play is offered.
        stall.countDown();
        // Releasing the latch lets a receive its other 99000 bytes. The file then moves into the
        // download folder, its row leaves, and a dialog offers to play it.
        File done = new File(Environment.getExternalStorageDirectory(), "Download/AllVD-Downloads/a.mp4");
        waitFor(() -> done.getPath().equals(a.getFilePath()));
        waitFor(() -> ((RecyclerView) p.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 0);
        // All 100000 promised bytes arrived.
        assertEquals(100_000, done.length());
        assertEquals(p.getString(R.string.play), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txtPlay));
    }
}
