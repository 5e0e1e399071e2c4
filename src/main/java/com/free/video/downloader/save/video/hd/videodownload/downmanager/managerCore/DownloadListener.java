/*
 * Keeps a process-wide list of live listeners and delivers each download event to those whose id
 * matches, or to all that called enable(). The list is tied to the owner's lifecycle: a listener
 * joins only while its owner is not destroyed and leaves on ON_DESTROY. dispatch must run on the
 * main thread, the same thread the lifecycle events arrive on.
 */
package com.free.video.downloader.save.video.hd.videodownload.downmanager.managerCore;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives download events on the main thread while its owner (an activity or a fragment) lives.
 * Given to a request it hears that download; after enable() it hears every download. Every event
 * comes to onProgress, and then a finished one to onSuccess, a failed one to onFailed.
 */
public class DownloadListener {
    /**
     * Copy-on-write so a listener may be added or removed during dispatch without breaking the
     * loop in progress.
     */
    static final List<DownloadListener> LISTENERS = new CopyOnWriteArrayList<>();

    private final LifecycleOwner owner;
    private String id;
    private boolean all;
    private DownloadInfo downloadInfo;

    public DownloadListener(LifecycleOwner owner) {
        this.owner = owner;
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                // Dropping the listener here stops events to a dead screen and releases the owner
                // it holds.
                if (event == Lifecycle.Event.ON_DESTROY) LISTENERS.remove(DownloadListener.this);
            }
        });
    }

    /** From now on every download's events come here. */
    public void enable() {
        all = true;
        register();
    }

    void listenTo(String id) {
        // Replaces any earlier id, so one listener follows a single download at a time.
        this.id = id;
        register();
    }

    private void register() {
        // The contains check keeps a second call from delivering each event twice. The destroyed
        // check matters because ON_DESTROY has already fired, so nothing would ever remove a late
        // addition.
        if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED && !LISTENERS.contains(this)) {
            LISTENERS.add(this);
        }
    }

    /** The download of the event being delivered. */
    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public void onProgress(int progress) {
    }

    public void onSuccess(DownloadInfo downloadInfo) {
    }

    public void onFailed(DownloadInfo downloadInfo) {
    }

    /** Main thread only. */
    static void dispatch(DownloadInfo info) {
        for (DownloadListener listener : LISTENERS) {
            // A listener set to id "a" skips an event for "b" unless enable() was called.
            if (!listener.all && !info.getId().equals(listener.id)) continue;
            // Set before the callbacks so getDownloadInfo() inside onProgress returns this event's
            // download.
            listener.downloadInfo = info;
            listener.onProgress(info.getProgress());
            if (info.getStatus() == DownloadInfo.Status.FINISHED) {
                listener.onSuccess(info);
            } else if (info.getStatus() == DownloadInfo.Status.FAILED) {
                listener.onFailed(info);
            }
        }
    }
}
