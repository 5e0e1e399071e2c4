package com.free.video.downloader.save.video.hd.videodownload.downmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.PumpConnection;
import com.free.video.downloader.save.video.hd.videodownload.downmanager.managerCore.DownloadInfo;
import com.free.video.downloader.save.video.hd.videodownload.downmanager.managerCore.DownloadListener;
import com.free.video.downloader.save.video.hd.videodownload.downmanager.managerCore.DownloadManager;
import com.free.video.downloader.save.video.hd.videodownload.downmanager.managerCore.SimpleDownloadTaskExecutor;
import com.free.video.downloader.save.video.hd.videodownload.downmanager.utilsForDownloader.FileUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Pump against a server on 127.0.0.1: /ranged serves ranges, /plain never, /broken answers 500. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PumpTest {
    /**
     * Refilled from seed 7 before every test, so each downloaded file can be compared byte for
     * byte.
     */
    static final byte[] DATA = new byte[300_000];
    final List<String> requests = new CopyOnWriteArrayList<>();
    volatile CountDownLatch gate; // when set, /ranged stops halfway through each answer until released
    HttpServer server;
    String base;
    File dir;
    /**
     * Owner for the listeners. It is held at RESUMED for the whole test and moved to DESTROYED in
     * tearDown.
     */
    final LifecycleOwner owner = new LifecycleOwner() {
        final LifecycleRegistry registry = new LifecycleRegistry(this);
        { registry.setCurrentState(Lifecycle.State.RESUMED); }
        @Override public Lifecycle getLifecycle() { return registry; }
    };

    @Before
    public void setUp() throws Exception {
        new Random(7).nextBytes(DATA);
        // Resets the static manager field, so no test inherits the one an earlier test used.
        Pump.manager = null;
        dir = RuntimeEnvironment.getApplication().getCacheDir();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool gives each exchange its own thread, so one answer stalled on the gate does
        // not hold up the other parts. Port 0 takes a free port, and base is built from the port
        // actually bound.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        ((LifecycleRegistry) owner.getLifecycle()).setCurrentState(Lifecycle.State.DESTROYED);
        // Releases any handler still waiting on the gate, so no server thread stays blocked after
        // the test.
        if (gate != null) gate.countDown();
        server.stop(0);
    }

    void serve(HttpExchange ex) {
        String range = ex.getRequestHeaders().getFirst("Range");
        String path = ex.getRequestURI().getPath();
        // Logged as path, Range and X-Test; missing headers appear as null, as in "/ranged
        // bytes=50000-99999 null".
        requests.add(path + " " + range + " " + ex.getRequestHeaders().getFirst("X-Test"));
        try (OutputStream out = ex.getResponseBody()) {
            if (path.equals("/broken")) {
                // A length of -1 sends no body.
                ex.sendResponseHeaders(500, -1);
                return;
            }
            int start = 0, end = DATA.length - 1;
            if (path.equals("/ranged") && range != null) {
                // The -1 limit keeps a trailing empty string. "bytes=150000-" therefore yields an
                // empty end, which leaves end at the last byte.
                String[] bounds = range.substring("bytes=".length()).split("-", -1);
                start = Integer.parseInt(bounds[0]);
                if (!bounds[1].isEmpty()) end = Integer.parseInt(bounds[1]);
                ex.getResponseHeaders().add("Content-Range", "bytes " + start + "-" + end + "/" + DATA.length);
                // Example: bytes=100000-199999 is answered with 206, 100000 bytes and
                // Content-Range bytes 100000-199999/300000.
                ex.sendResponseHeaders(206, end - start + 1);
            } else {
                // /plain, and /ranged without a Range header, get the whole payload with 200.
                ex.sendResponseHeaders(200, DATA.length);
            }
            // When gated, half of the answer is written and flushed, the handler blocks on the
            // latch, and the rest is then written from start plus half. A 100000-byte part stalls
            // after 50000 bytes.
            int half = (end - start + 1) / 2;
            // The latch is read once into a local, so a handler always waits on the same latch it
            // checked, even if gate is replaced meanwhile.
            CountDownLatch wait = gate;
            if (wait != null) {
                out.write(DATA, start, half);
                out.flush();
                wait.await();
                start += half;
            }
            out.write(DATA, start, end - start + 1);
        } catch (Exception ignored) {
            // the client went away
        }
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Fails after 60 s. Each round runs every ready main-looper task, where listener callbacks
        // land, then sleeps 5 ms so download threads can progress.
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    static DownloadInfo find(String path) {
        // Looks up a task by file path, because two tasks can share a URL; the pause test
        // downloads /ranged twice.
        for (DownloadInfo info : Pump.getAllDownloadList()) if (info.getFilePath().equals(path)) return info;
        return null;
    }

    @Test
    public void threePartsJoinToTheSourceAndTheListOutlivesTheManager() throws Exception {
        String url = base + "/ranged", path = new File(dir, "clip.mp4").getPath();
        final int[] successes = {0};
        // threadNum(3) splits the 300000 bytes into three 100000-byte ranges, the last ending at
        // byte 299999. Each of those requests must carry the X-Test header set here.
        Pump.newRequest(url, path).setRequestBuilder(new Request.Builder().header("X-Test", "yes"))
                .listener(new DownloadListener(owner) {
                    @Override
                    public void onSuccess(DownloadInfo downloadInfo) {
                        // Success must be reported on the main looper.
                        assertEquals(Looper.getMainLooper(), Looper.myLooper());
                        successes[0]++;
                    }
                }).threadNum(3).submit();
        waitFor(() -> successes[0] == 1);

        assertArrayEquals(DATA, Files.readAllBytes(new File(path).toPath()));
        // The joined file must match the source, and no ".parts" entry may remain beside it.
        assertFalse(new File(path + ".parts").exists());
        assertTrue(requests.contains("/ranged bytes=0-99999 yes"));
        assertTrue(requests.contains("/ranged bytes=100000-199999 yes"));
        assertTrue(requests.contains("/ranged bytes=200000-299999 yes"));
        // Expected to give the finished record for a downloaded URL and null for a URL never
        // requested.
        DownloadInfo info = Pump.hasDownloadSucceedByUrl(url);
        assertEquals(100, info.getProgress());
        assertEquals(DATA.length, info.getContentLength());
        assertNull(Pump.hasDownloadSucceedByUrl(base + "/other"));

        // A new DownloadManager reads back the stored list. Matching id, status, creation time and
        // path show the record was persisted.
        List<DownloadInfo> reloaded = new DownloadManager(RuntimeEnvironment.getApplication(),
                new PumpConnection.Factory(new OkHttpClient())).getAllDownloadList();
        assertEquals(1, reloaded.size());
        assertEquals(info.getId(), reloaded.get(0).getId());
        assertEquals(DownloadInfo.Status.FINISHED, reloaded.get(0).getStatus());
        assertEquals(info.getCreateTime(), reloaded.get(0).getCreateTime());
        assertEquals(path, reloaded.get(0).getFilePath());

        // A join that cannot be put at its target path reports failure.
        File part = new File(dir, "p-0");
        Files.write(part.toPath(), DATA);
        assertFalse(FileUtil.mergeFiles(new File[]{part}, new File(dir, "none/clip.mp4")));
    }

    @Test
    public void serverWithoutRangesGivesTheWholeFileAndDeleteRemovesIt() throws Exception {
        String path = new File(dir, "plain.bin").getPath();
        // Three threads are asked for, but the server answers without ranges, so a single request
        // is expected and the file arrives whole.
        Pump.newRequest(base + "/plain", path).threadNum(3).submit();
        waitFor(() -> find(path) != null && find(path).isFinished());

        assertArrayEquals(DATA, Files.readAllBytes(new File(path).toPath()));
        assertEquals(1, requests.size());
        // Deleting is expected to drop the record from memory and from storage, and to delete the
        // file too.
        Pump.deleteById(find(path).getId());
        assertTrue(Pump.getAllDownloadList().isEmpty());
        assertFalse(new File(path).exists());
        assertTrue(new DownloadManager(RuntimeEnvironment.getApplication(),
                new PumpConnection.Factory(new OkHttpClient())).getAllDownloadList().isEmpty());
    }

    @Test
    public void pausedDownloadFreesItsSlotAndResumesWhereItStopped() throws Exception {
        // Set before submitting, so every ranged answer stalls at its midpoint until the latch is
        // released.
        gate = new CountDownLatch(1);
        // Allowing only one download at a time keeps b waiting while a runs.
        SimpleDownloadTaskExecutor oneAtATime = new SimpleDownloadTaskExecutor() {
            @Override public int getMaxDownloadNumber() { return 1; }
        };
        final List<DownloadInfo.Status> seen = new CopyOnWriteArrayList<>();
        // Enabled on its own rather than through a request. It records the status of every
        // progress report, so the PAUSING state can be caught.
        new DownloadListener(owner) {
            @Override
            public void onProgress(int progress) {
                seen.add(getDownloadInfo().getStatus());
            }
        }.enable();
        String a = new File(dir, "a.mp4").getPath(), b = new File(dir, "b.mp4").getPath();
        Pump.newRequest(base + "/ranged", a).setDownloadTaskExecutor(oneAtATime).threadNum(3).submit();
        Pump.newRequest(base + "/ranged", b).setDownloadTaskExecutor(oneAtATime).threadNum(3).submit();
        // Three parts each stall at 50000 bytes, so a reaches 150000, half the payload.
        waitFor(() -> find(a).getCompletedSize() == DATA.length / 2);
        assertEquals(DownloadInfo.Status.RUNNING, find(a).getStatus());
        assertEquals(DownloadInfo.Status.WAIT, find(b).getStatus());

        // Pausing a is expected to pass through PAUSING to PAUSED and free the single slot. b then
        // starts and stalls the same way.
        Pump.pause(find(a).getId());
        waitFor(() -> find(a).getStatus() == DownloadInfo.Status.PAUSED);
        waitFor(() -> find(b).getCompletedSize() == DATA.length / 2);
        assertTrue(seen.contains(DownloadInfo.Status.PAUSING));
        // gate is cleared before the latch is released, so later answers stream without stopping;
        // the handlers already waiting hold the old latch.
        CountDownLatch release = gate;
        gate = null;
        release.countDown();
        waitFor(() -> find(b).isFinished());

        // Cleared so that only the requests made by the resume are checked.
        requests.clear();
        Pump.resume(find(a).getId());
        waitFor(() -> find(a).isFinished());
        assertArrayEquals(DATA, Files.readAllBytes(new File(a).toPath()));
        assertArrayEquals(DATA, Files.readAllBytes(new File(b).toPath()));
        // a resumes each part from its saved offset: part 0 from 50000 to 99999 and part 2 from
        // 250000 to 299999.
        assertTrue(requests.contains("/ranged bytes=50000-99999 null"));
        assertTrue(requests.contains("/ranged bytes=250000-299999 null"));
    }

    @Test
    public void failingServerIsRetriedThenReportedFailed() throws Exception {
        final int[] failed = {0};
        // Two retries after the first attempt make three requests in all, and failure is to be
        // reported once.
        Pump.newRequest(base + "/broken", new File(dir, "x.mp4").getPath()).setRetry(2, 10)
                .listener(new DownloadListener(owner) {
                    @Override
                    public void onFailed(DownloadInfo downloadInfo) {
                        failed[0]++;
                    }
                }).submit();
        waitFor(() -> failed[0] == 1);
        // Waits a little longer and idles again, so a second onFailed would be caught.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, failed[0]);
        assertEquals(3, requests.size());
        assertEquals(DownloadInfo.Status.FAILED, Pump.getAllDownloadList().get(0).getStatus());
    }
}
