/*
 * Lazily builds one shared DownloadManager on first use, bound to the process's Application, and
 * forwards every static call to it. The connection factory defaults to one wrapping a new
 * OkHttpClient unless ConfigBuilder.build() has set another first. build() also hands the factory
 * to a manager that already exists. manager() and build() both lock Pump.class, so a manager is
 * never created at the same moment its factory is being replaced.
 */
package com.free.video.downloader.save.video.hd.videodownload.downmanager;

import android.content.Context;

import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.PumpConnection;
import com.free.video.downloader.save.video.hd.videodownload.downmanager.managerCore.DownloadInfo;
import com.free.video.downloader.save.video.hd.videodownload.downmanager.managerCore.DownloadManager;
import com.free.video.downloader.save.video.hd.videodownload.downmanager.managerCore.DownloadRequest;

import java.util.List;

import okhttp3.OkHttpClient;

/**
 * The app's download manager, reached through static calls: newRequest(url, filePath)...submit()
 * starts a download, the others list, pause, resume and delete downloads by id.
 */
public class Pump {
    /**
     * Null until the first call that needs it; after that the same instance serves the whole
     * process.
     */
    static DownloadManager manager;
    private static PumpConnection.Factory connectionFactory;

    static synchronized DownloadManager manager() {
        if (manager == null) {
            // Only fills in a default if build() has not already set a factory, so configuring
            // before first use keeps the chosen one.
            if (connectionFactory == null) connectionFactory = new PumpConnection.Factory(new OkHttpClient());
            manager = new DownloadManager(application(), connectionFactory);
        }
        return manager;
    }

    /** The process's Application: the store lives in its database folder. */
    private static Context application() {
        try {
            // The Application is looked up by reflection, so callers never pass a Context. Any
            // failure to find or call the method surfaces as IllegalStateException.
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("Pump needs a running application", e);
        }
    }

    public static ConfigBuilder newConfigBuilder() {
        return new ConfigBuilder();
    }

    public static DownloadRequest newRequest(String url, String filePath) {
        // Even building a request creates the manager, so build() must run before this to have its
        // factory used from the start.
        return new DownloadRequest(manager(), url, filePath);
    }

    public static List<DownloadInfo> getAllDownloadList() {
        return manager().getAllDownloadList();
    }

    public static void pause(String id) {
        manager().pause(id);
    }

    public static void resume(String id) {
        manager().resume(id);
    }

    /** Removes the download and deletes its file. */
    public static void deleteById(String id) {
        manager().deleteById(id);
    }

    /** A finished download of this URL, or null. */
    public static DownloadInfo hasDownloadSucceedByUrl(String url) {
        return manager().hasDownloadSucceedByUrl(url);
    }

    public static class ConfigBuilder {
        private PumpConnection.Factory factory;

        public ConfigBuilder setDownloadConnectionFactory(PumpConnection.Factory factory) {
            this.factory = factory;
            return this;
        }

        public void build() {
            synchronized (Pump.class) {
                // Without a factory set, build() leaves the current one and still re-applies it to
                // an existing manager.
                if (factory != null) connectionFactory = factory;
                if (manager != null) manager.setConnectionFactory(connectionFactory);
            }
        }
    }
}
