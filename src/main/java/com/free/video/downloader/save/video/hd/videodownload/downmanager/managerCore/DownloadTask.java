/*
 * Runs on an executor thread: run repeats download until one attempt succeeds, a stop is requested
 * or the retries are used, then publishes the final state or, after a delete, removes its files. A
 * stop comes from another thread through requestStop, which sets stop and cancels every connection
 * in connections; open, receive and merge then throw, ending the attempt. Part fetches run on the
 * shared PARTS pool and add to completed, while report throttles the RUNNING updates sent to
 * publish.
 */
package com.free.video.downloader.save.video.hd.videodownload.downmanager.managerCore;

import android.text.format.Formatter;

import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.PumpConnection;
import com.free.video.downloader.save.video.hd.videodownload.downmanager.utilsForDownloader.FileUtil;
import com.free.video.downloader.save.video.hd.videodownload.downmanager.utilsForDownloader.LogUtil;
import com.free.video.downloader.save.video.hd.videodownload.downmanager.utilsForDownloader.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Headers;

/**
 * One run of one download. It asks for the whole file as a range: a 206 answer gives the length
 * and the file is fetched in threadNum parts ("part-0", "part-1", ... in "<file>.parts"), each
 * going on from what an earlier run left, then joined by FileUtil.mergeFiles; a 200 answer is
 * read whole as one stream. Failed attempts are made again setRetry() times.
 */
class DownloadTask implements Runnable {
    /**
     * DELETE outranks PAUSE: requestStop can turn a pause into a delete but not back.
     */
    static final int PAUSE = 1, DELETE = 2;
    /**
     * Shared by all tasks; it makes threads as parts need them, so one download with threadNum 4
     * can use four pool threads beside its own.
     */
    private static final ExecutorService PARTS = Executors.newCachedThreadPool();

    final DownloadInfo info;
    private final DownloadManager manager;
    private final String url;
    private final Headers headers;
    private final File target, partsDir;
    private final int threadNum, retryTimes, retryDelay;
    private final List<PumpConnection> connections = new CopyOnWriteArrayList<>();
    /**
     * Bytes on disk for this run, counting parts kept from earlier runs; part threads add to it at
     * the same time.
     */
    private final AtomicLong completed = new AtomicLong();
    volatile int stop;
    volatile boolean started, done;
    private long total = -1, lastTime, lastBytes;
    private int lastProgress = -1;
    private String speed;

    DownloadTask(DownloadManager manager, DownloadInfo info) {
        this.manager = manager;
        this.info = info;
        url = info.url;
        headers = info.headers;
        target = new File(info.filePath);
        partsDir = partsDir(info.filePath);
        threadNum = info.threadNum;
        retryTimes = info.retryTimes;
        retryDelay = info.retryDelay;
    }

    static File partsDir(String filePath) {
        return new File(filePath + ".parts");
    }

    /** Nothing of this task runs or is left to run. */
    synchronized boolean isIdle() {
        // Example: paused while still queued, stop is PAUSE and started false, so the task is
        // idle; paused while running, it is idle only once run sets done.
        return done || (stop != 0 && !started);
    }

    /** Stops the task (PAUSE keeps its parts, DELETE drops them); false if already done or stopped so. */
    synchronized boolean requestStop(int how) {
        if (done || stop >= how) return false;
        stop = how;
        for (PumpConnection connection : connections) connection.cancel();
        return true;
    }

    @Override
    public void run() {
        // Checked and set under the lock requestStop takes, so pause sees started true only when
        // this run will publish the final state itself.
        synchronized (this) {
            // Paused or deleted while it waited in the executor: whoever stopped it told the app.
            if (stop != 0) return;
            started = true;
        }
        boolean finished = false;
        // attempt counts failures, so retryTimes 2 allows three tries: failures at attempt 0 and 1
        // sleep, the one at attempt 2 ends the loop.
        for (int attempt = 0; stop == 0; attempt++) {
            try {
                download();
                finished = true;
                break;
            } catch (Exception e) {
                LogUtil.e("download " + url + " failed: " + e);
                if (stop != 0 || attempt >= retryTimes) break;
                try {
                    Thread.sleep(retryDelay);
                } catch (InterruptedException ignored) {
                    break;
                }
            }
        }
        synchronized (this) {
            // done is set before the final publish, so a resume that reacts to that state finds
            // this task idle.
            done = true;
        }
        if (stop == DELETE) {
            FileUtil.deleteDir(partsDir);
            if (finished) target.delete();
        } else if (finished) {
            manager.publish(this, DownloadInfo.Status.FINISHED, target.length(), target.length(), "");
        } else {
            manager.publish(this, stop == PAUSE ? DownloadInfo.Status.PAUSED : DownloadInfo.Status.FAILED,
                    completed.get(), total, "");
        }
    }

    private void download() throws Exception {
        partsDir.mkdirs();
        PumpConnection probe = open("bytes=0-");
        try {
            int code = probe.connect();
            String range = probe.getHeader("Content-Range");
            if (code == 206 && range != null) {
                // Example: a Content-Range of bytes 0-999/1000 gives total 1000, the number after
                // the last slash.
                total = Long.parseLong(range.substring(range.lastIndexOf('/') + 1).trim());
                // Only the length was wanted: dropped at once rather than read on.
                probe.cancel();
            } else if (code == 200) {
                // No ranges: the whole body in one stream, from the start.
                total = probe.getContentLength();
                completed.set(0);
                report(true);
                File part = new File(partsDir, "part-0");
                receive(probe, part, false);
                if (total >= 0 && part.length() != total) throw new IOException("short body");
                merge(new File[]{part});
                return;
            } else {
                throw new IOException("HTTP " + code);
            }
        } finally {
            close(probe);
        }

        // At least one part and never more parts than bytes: threadNum 4 with total 2 gives 2
        // parts of one byte each.
        int n = (int) Math.max(1, Math.min(threadNum, total));
        long size = total / n;
        File[] parts = new File[n];
        List<Future<?>> futures = new ArrayList<>();
        long have = 0;
        for (int i = 0; i < n; i++) {
            final File part = parts[i] = new File(partsDir, "part-" + i);
            // Example: total 1000 in 3 parts gives size 333 and ranges 0-332, 333-665 and 666-999;
            // the last part takes the remainder.
            final long start = i * size, end = i == n - 1 ? total - 1 : start + size - 1;
            if (part.length() > end - start + 1) part.delete();
            have += part.length();
            if (part.length() < end - start + 1) futures.add(PARTS.submit(() -> fetchPart(part, start, end)));
        }
        // completed starts at the bytes already on disk, so progress resumes where the last run
        // stopped rather than at 0.
        completed.set(have);
        report(true);
        Exception error = null;
        // Every future is waited for even after one fails, so no part thread still writes when the
        // attempt is retried; the last error seen is thrown.
        for (Future<?> future : futures) {
            try {
                future.get();
            } catch (ExecutionException e) {
                error = (Exception) e.getCause();
            }
        }
        if (error != null) throw error;
        merge(parts);
    }

    private Void fetchPart(File part, long start, long end) throws IOException {
        // Continues the part where it stopped: a part for 0-332 already holding 100 bytes asks for
        // bytes=100-332.
        PumpConnection connection = open("bytes=" + (start + part.length()) + "-" + end);
        try {
            if (connection.connect() != 206) throw new IOException("range refused");
            receive(connection, part, true);
        } finally {
            close(connection);
        }
        if (part.length() != end - start + 1) throw new IOException(part.getName() + " incomplete");
        return null;
    }

    private void merge(File[] parts) throws IOException {
        // A stop that comes after the last byte still keeps the file from being built, so a paused
        // run does not end FINISHED.
        if (stop != 0) throw new IOException("stopped");
        File parent = target.getParentFile();
        if (parent != null) parent.mkdirs();
        if (!FileUtil.mergeFiles(parts, target) || parts[0].exists()) throw new IOException("merge failed");
        FileUtil.deleteDir(partsDir);
    }

    private PumpConnection open(String range) throws IOException {
        PumpConnection connection = manager.factory.create(url, headers, range);
        // Added before the stop check: a requestStop at the same moment either finds and cancels
        // it or has already set stop, which this check sees.
        connections.add(connection);
        if (stop != 0) throw new IOException("stopped");
        return connection;
    }

    private void close(PumpConnection connection) {
        connections.remove(connection);
        connection.close();
    }

    private void receive(PumpConnection connection, File file, boolean append) throws IOException {
        InputStream in = connection.getInputStream();
        OutputStream out = new FileOutputStream(file, append);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                // Checked per buffer, so a stop takes effect within one 8 KB read even if the
                // cancel did not break the stream.
                if (stop != 0) throw new IOException("stopped");
                out.write(buffer, 0, read);
                completed.addAndGet(read);
                report(false);
            }
        } finally {
            Util.closeQuietly(out);
            Util.closeQuietly(in);
        }
    }

    /** Publishes RUNNING when the percentage moves, and each second with a new speed. */
    private synchronized void report(boolean force) {
        long now = System.currentTimeMillis(), bytes = completed.get();
        if (speed == null) {
            lastTime = now;
            lastBytes = bytes;
            speed = Formatter.formatFileSize(manager.context, 0) + "/s";
        }
        int progress = DownloadManager.progressOf(DownloadInfo.Status.RUNNING, bytes, total);
        if (now - lastTime >= 1000) {
            // Example: 2,000,000 more bytes after 1,250 ms gives 1,600,000 per second, formatted
            // by Formatter.
            speed = Formatter.formatFileSize(manager.context, (bytes - lastBytes) * 1000 / (now - lastTime)) + "/s";
            lastTime = now;
            lastBytes = bytes;
        } else if (progress == lastProgress && !force) {
            return;
        }
        lastProgress = progress;
        manager.publish(this, DownloadInfo.Status.RUNNING, bytes, total, speed);
    }
}
