/*
 * Dispatches process lifecycle events to AllVDClass, calling onMoveToForeground only for ON_START.
 */
package com.free.video.downloader.save.video.hd.videodownload;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

    public class AllVDClass_LifecycleAdapter
            implements GeneratedAdapter {

        public final AllVDClass target;

        public AllVDClass_LifecycleAdapter(AllVDClass application) {
            target = application;
        }

        public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean anyEvent, MethodCallsLogger logger) {
            boolean hasLogger;
            if(logger != null) {
                hasLogger = true;
            } else {
                hasLogger = false;
            }
            // No method here observes every event, so calls for the any-event pass return at once.
            if(anyEvent) {
                return;
            }
            if(event == Lifecycle.Event.ON_START) {
                // When a logger is present it may refuse the call, which keeps onMoveToForeground
                // from running twice for one event.
                if(!hasLogger || logger.approveCall("onMoveToForeground", 1))
                    target.onMoveToForeground();
            }
        }
    }
