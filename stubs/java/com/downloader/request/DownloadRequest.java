// Stand-in for PRDownloader (not served by any registry here): one file to fetch from a URL into
// dirPath/fileName, with the bytes already written (a resume starts from there). start() runs it on a
// background thread through the app's DownloadTask; listeners are called on the main thread.
package com.downloader.request;

import app.download.task.DownloadTask;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Status;
import com.downloader.database.DownloadModel;
import com.downloader.handler.ProgressHandler;
import com.downloader.internal.ComponentHolder;
import com.downloader.internal.stream.FileDownloadOutputStream;
import com.downloader.utils.Utils;

import java.io.File;
import java.io.IOException;

public class DownloadRequest {
    private String url;
    private final String dirPath;
    private final String fileName;
    private final int downloadId;
    private long downloadedBytes;
    /**
     * The status never leaves QUEUED in this stub, unlike PRDownloader, whose request moves
     * through running, paused, completed, cancelled or failed.
     */
    private final Status status = Status.QUEUED;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    /**
     * The pause and cancel listeners are stored but never called in this stub, which has no pause
     * or cancel, unlike PRDownloader's pause(id) and cancel(id).
     */
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;

    /**
     * PRDownloader builds the id from the URL as well as the path. Here only the path counts, so
     * two URLs for one file share an id.
     */
    public DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        // A download is known by the file it fills, so a later request for that file finds its row.
        this.downloadId = new File(dirPath, fileName).getPath().hashCode();
    }

    public int getDownloadId() {
        return downloadId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDirPath() {
        return dirPath;
    }

    public String getFileName() {
        return fileName;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    /** The task keeps the total itself (DownloadTask.totalBytes), so the request holds none. */
    public void setTotalBytes(long totalBytes) {
    }

    public Status getStatus() {
        return status;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    public int start(OnDownloadListener listener) {
        DownloadTask task = new DownloadTask(this);
        task.progressHandler = new ProgressHandler(onProgressListener);
        task.filePath = new File(dirPath, fileName + ".partial").getPath();
        if (onStartOrResumeListener != null) {
            task.progressHandler.post(onStartOrResumeListener::onStartOrResume);
        }
        // Each start gets a fresh thread here, where PRDownloader queues requests on a shared
        // executor.
        new Thread(() -> run(task, listener)).start();
        return downloadId;
    }

    private void run(DownloadTask task, OnDownloadListener listener) {
        try {
            // The bytes of the temp file are resumed only when the store still holds their row.
            DownloadModel model = task.findModel();
            if (model == null) {
                task.deleteTempFile();
            }
            File temp = new File(task.filePath);
            downloadedBytes = temp.length();
            task.httpClient = ComponentHolder.getInstance().getHttpClient();
            task.httpClient.connect(this);
            task.httpClient = Utils.getRedirectedConnectionIfAny(task.httpClient, this);
            task.responseCode = task.httpClient.getResponseCode();
            task.eTag = task.httpClient.getResponseHeader("ETag");
            task.prepareResume(model);
            if (task.responseCode == 200) { // the whole file: nothing of the temp file is kept
                task.deleteTempFile();
                downloadedBytes = 0;
            } else if (task.responseCode != 206) {
                throw new IOException("HTTP " + task.responseCode + " for " + url);
            }
            String length = task.httpClient.getResponseHeader("Content-Length");
            task.totalBytes = length == null ? 0 : downloadedBytes + Long.parseLong(length);
            task.saveToDatabase();
            task.dbUpdateEnabled = true;
            task.inputStream = task.httpClient.getInputStream();
            task.outputStream = new FileDownloadOutputStream(temp);
            byte[] buffer = new byte[8192];
            for (int n; (n = task.inputStream.read(buffer)) != -1; ) {
                task.outputStream.write(buffer, 0, n);
                downloadedBytes += n;
                task.sendProgressMessage();
                task.syncIfIntervalElapsed(task.outputStream);
            }
            task.closeResources(task.outputStream);
            File target = new File(dirPath, fileName);
            target.delete();
            if (!temp.renameTo(target)) {
                throw new IOException("Cannot rename " + temp + " to " + target);
            }
            task.removeModel();
            task.progressHandler.post(listener::onDownloadComplete);
        } catch (Exception e) {
            e.printStackTrace();
            task.closeResources(task.outputStream);
            task.progressHandler.post(() -> listener.onError(new Error()));
        }
    }
}
