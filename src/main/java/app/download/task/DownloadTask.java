package app.download.task;

import com.downloader.Progress;
import com.downloader.Status;
import com.downloader.database.DownloadModel;
import com.downloader.handler.ProgressHandler;
import com.downloader.httpclient.HttpClient;
import com.downloader.internal.ComponentHolder;
import com.downloader.internal.stream.FileDownloadOutputStream;
import com.downloader.request.DownloadRequest;
import com.downloader.utils.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * DownloadTask – Executes an individual download job.
 *
 * <p>This class handles:</p>
 * <ul>
 *     <li>Restarting the download when resuming is not possible</li>
 *     <li>Progress synchronization (DB + UI)</li>
 *     <li>Cleanup of connection and streams</li>
 * </ul>
 *
 * <p>Download progress is intentionally synced in a throttled way to avoid
 * overwhelming the database with writes on every buffer chunk.</p>
 *
 */
public class DownloadTask {

    public final DownloadRequest request;

    public long lastSyncTime; // last time progress was written to DB
    public long lastSyncedBytes; // last downloaded byte count that was synced to DB

    public InputStream inputStream; // input stream from server
    public ProgressHandler progressHandler; // handler to send progress back to main
    public int responseCode; // HTTP response code
    public HttpClient httpClient; // HTTP client
    public String eTag; // used to validate resume safety

    public long totalBytes;  // total file size
    public FileDownloadOutputStream outputStream; // OS where data is written

    public String filePath; // temp file path
    public boolean dbUpdateEnabled; // must be true to store progress to DB

    /**
     * Stores the download request for this task.
     *
     * @param request DownloadRequest built by caller
     */
    public DownloadTask(DownloadRequest request) {
        this.request = request;
    }

    /**
     * Cleans up streams and performs final sync/update before task completes.
     *
     * @param oos final output stream
     */
    public final void closeResources(FileDownloadOutputStream oos) {

        // The network side is closed first, then the output is synced and closed. Each failure is
        // only logged, so the remaining resources still get closed.
        if (httpClient != null) {
            try {
                httpClient.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (oos != null) {
            try {

                // final flush + update at end of download
                syncAndUpdateProgress(oos);

            } catch (Exception e) {

                e.printStackTrace();

            } finally {

                // Runs even when the final sync throws, so closing the file is always attempted.
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads whole input stream into string.
     */
    public final String readStreamToString(InputStream inputStream) {

        // Collects the lines read from the stream
        StringBuilder sb = new StringBuilder();
        // Check if input stream exists
        if (inputStream != null) {

            BufferedReader reader = null;

            // Uses the platform default charset and joins lines with no separator, so "a\nb"
            // becomes "ab". A null stream or a read error returns whatever was collected, possibly
            // empty.
            try {
                // Wrap input stream in BufferedReader for efficient reading
                reader = new BufferedReader(new InputStreamReader(inputStream));

                // Variable to store each line read from the stream
                String line;

                // Read entire stream line-by-line
                while ((line = reader.readLine()) != null) {

                    // Append each line to result string
                    sb.append(line);
                }

            } catch (IOException ignored) {

                // Errors while reading stream are ignored
                // Method will return whatever was read so far

            } finally {
                // Safely close stream resources
                if (reader != null) {
                    try {

                        // Closing the reader also closes the stream that was passed in.
                        reader.close();

                    } catch (NullPointerException | IOException e) {

                        // Ignored because closing failure
                        // doesn't affect logic here
                    }
                }
            }
        }

        // Return the built string
        return sb.toString();
    }

    /**
     * Inserts metadata for download into DB for resume support.
     */
    public final void saveToDatabase() {

        // Downloaded bytes come from the request, but total bytes come from this task. totalBytes
        // is 0 if it was never set.
        DownloadModel model = new DownloadModel();

        model.setId(request.getDownloadId());
        model.setUrl(request.getUrl());
        model.setETag(eTag);
        model.setDirPath(request.getDirPath());
        model.setFileName(request.getFileName());
        model.setDownloadedBytes(request.getDownloadedBytes());
        model.setTotalBytes(totalBytes);
        model.setLastModifiedAt(System.currentTimeMillis());

        //Create In DB
        ComponentHolder.getInstance()
                .getDbHelper()
                .insert(model);

    }

    /**
     * Deletes the incomplete temp file when resume is unsafe.
     */
    public final void deleteTempFile() {

        // filePath must be set. A delete that fails or is skipped is not reported.
        File file = new File(filePath);

        if (file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
    }

    /**
     * Fetch download entry from DB using downloadId.
     */
    public final DownloadModel findModel() {

        return ComponentHolder
                .getInstance()
                .getDbHelper()
                .find(request.getDownloadId());
    }

    /**
     * Deletes the DB row of this download.
     */
    public final void removeModel() {

        ComponentHolder
                .getInstance()
                .getDbHelper()
                .remove(request.getDownloadId());
    }

    /**
     * Restarts the download from scratch when resuming is not possible.
     *
     * <p>This happens when:</p>
     * <ul>
     *     <li>Server returns HTTP 416, or</li>
     *     <li>the stored ETag differs from the current ETag</li>
     * </ul>
     *
     * @return true if the download was restarted
     */
    public final boolean prepareResume(DownloadModel model)
            throws IOException, IllegalAccessException {

        boolean restarted = false;

        // Restarts on HTTP 416, or when both ETags are known and differ. A missing ETag on either
        // side keeps the partial file. The flag is true only when a restart happened.
        if (responseCode == 416 || (eTag != null && model != null && model.getETag() != null && !model.getETag().equals(eTag))) {
            restarted = true;
            if (model != null) {
                // The old row, the temp file and the byte counters are cleared before the new
                // connection is opened, so nothing from the partial download is reused.
                removeModel();
            }
            deleteTempFile();
            request.setDownloadedBytes(0);
            request.setTotalBytes(0);
            httpClient = ComponentHolder.getInstance().getHttpClient();
            httpClient.connect(request);
            // A redirect can replace the client, so the response code is read from the final
            // connection.
            httpClient = Utils.getRedirectedConnectionIfAny(httpClient, request);
            responseCode = httpClient.getResponseCode();
        }
        return restarted;
    }

    /**
     * Sends progress to main thread through Handler.
     */
    public final void sendProgressMessage() {
        // Nothing is posted once the request is cancelled, or when no handler is attached.
        if (request.getStatus() != Status.CANCELLED && progressHandler != null) {

            Progress progress = new Progress(request.getDownloadedBytes(), totalBytes);

            // Message code 1 carries the downloaded and total bytes.
            progressHandler
                    .obtainMessage(1, progress)
                    .sendToTarget();
        }
    }

    /**
     * Syncs file + updates DB progress.
     */
    public final void syncAndUpdateProgress(FileDownloadOutputStream oos) {
        // The DB count is updated only after the data has been flushed and synced to the file, and
        // only when dbUpdateEnabled is true.
        boolean success = false;
        try{
            oos.flushAndSync();
            success = true;
        }catch (IOException e){
            e.printStackTrace();
        }
        if (success && dbUpdateEnabled) {
            ComponentHolder
                    .getInstance()
                    .getDbHelper()
                    .updateProgress(
                            request.getDownloadId(),
                            request.getDownloadedBytes(),
                            System.currentTimeMillis());
        }
    }

    /**
     * Syncs only if threshold passed to prevent sync storm.
     *
     * <p>Sync happens only when:</p>
     * <ul>
     *     <li>Downloaded bytes increased by > 64KB AND</li>
     *     <li>Last sync was > 2 seconds ago</li>
     * </ul>
     */
    public final void syncIfIntervalElapsed(FileDownloadOutputStream oos) {
        // Both limits are strict. 70,000 bytes after 2,500 ms triggers a sync. Exactly 65,536
        // bytes waits, and so does 1 MB after only 1,500 ms.
        long currentBytes = request.getDownloadedBytes();
        long currentTime = System.currentTimeMillis();

        long deltaBytes = currentBytes - lastSyncedBytes;
        long deltaTime = currentTime - lastSyncTime;

        // Sync only if significant data downloaded AND enough time passed
        if (deltaBytes > 64 * 1024 && deltaTime > 2000) {
            syncAndUpdateProgress(oos);
            // The markers advance even if the sync failed, because failures inside
            // syncAndUpdateProgress are only logged.
            lastSyncedBytes = currentBytes;
            lastSyncTime = currentTime;
        }
    }
}
