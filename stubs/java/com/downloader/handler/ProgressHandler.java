// Stand-in for PRDownloader (not served by any registry here): hands progress messages (what 1,
// obj a Progress) from the download thread to the listener on the main thread.
package com.downloader.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

public class ProgressHandler extends Handler {
    private final OnProgressListener listener;

    public ProgressHandler(OnProgressListener listener) {
        super(Looper.getMainLooper());
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && listener != null) {
            listener.onProgress((Progress) msg.obj);
        } else {
            super.handleMessage(msg);
        }
    }
}
