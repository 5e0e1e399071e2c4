/*
 * The manager's default executor; once made, its pool lives as long as this object.
 */
package com.free.video.downloader.save.video.hd.videodownload.downmanager.managerCore;

import com.free.video.downloader.save.video.hd.videodownload.downmanager.utilsForDownloader.LogUtil;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A pool of getMaxDownloadNumber() threads named after getName(); further downloads queue. The
 * pool is made on first use, so a subclass's values count.
 */
public class SimpleDownloadTaskExecutor implements DownloadTaskExecutor {
    private ThreadPoolExecutor pool;

    @Override
    public synchronized void execute(Runnable task) {
        // Built under the lock, so two first calls make one pool; later changes to
        // getMaxDownloadNumber are not seen.
        if (pool == null) {
            final AtomicInteger count = new AtomicInteger();
            int max = getMaxDownloadNumber();
            // Core and max are equal and the queue is unbounded, so at most max run: with the
            // default 3, a fourth download waits.
            pool = new ThreadPoolExecutor(max, max, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                    r -> new Thread(r, getName() + "-" + count.incrementAndGet()));
            // Idle threads, core ones included, end after 60 seconds, so no thread stays once
            // downloads stop.
            pool.allowCoreThreadTimeOut(true);
        }
        LogUtil.d(getTag() + ": " + pool.getActiveCount() + " running, one more queued");
        pool.execute(task);
    }

    @Override
    public String getName() {
        return "SimpleDownloadTaskExecutor";
    }

    @Override
    public int getMaxDownloadNumber() {
        return 3;
    }

    @Override
    public String getTag() {
        return "SimpleDownloadTaskExecutor";
    }
}
