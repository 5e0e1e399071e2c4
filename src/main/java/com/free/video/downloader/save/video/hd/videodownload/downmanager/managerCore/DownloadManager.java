/*
 * Keeps every download in a map keyed by an MD5 of its file path, filled from the SQLite store
 * when the manager is built. submit, resume, pause and deleteById change the map under the
 * manager's lock and hand a fresh DownloadTask to an executor. The task reports back through
 * publish, which applies state on the main thread, writes the row on status changes and notifies
 * DownloadListener. Only the task set on a DownloadInfo may change it, so reports from a replaced
 * or deleted task are dropped.
 */
package com.free.video.downloader.save.video.hd.videodownload.downmanager.managerCore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.PumpConnection;
import com.free.video.downloader.save.video.hd.videodownload.downmanager.utilsForDownloader.FileUtil;
import com.free.video.downloader.save.video.hd.videodownload.downmanager.utilsForDownloader.MD5Util;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

/**
 * Holds the downloads, keeps them in a SQLite store across restarts, starts, pauses and deletes
 * them, and publishes their state on the main thread. Pump reaches it through static calls.
 */
public class DownloadManager {
    final Context context;
    final Store store;
    /**
     * Volatile so task threads, which read it in DownloadTask.open without the manager's lock, see
     * a factory set later by setConnectionFactory.
     */
    volatile PumpConnection.Factory factory;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, DownloadInfo> infos = new LinkedHashMap<>();
    private final DownloadTaskExecutor defaultExecutor = new SimpleDownloadTaskExecutor();

    public DownloadManager(Context context, PumpConnection.Factory factory) {
        this.context = context;
        this.factory = factory;
        store = new Store(context);
        store.load(this, infos);
    }

    public void setConnectionFactory(PumpConnection.Factory factory) {
        this.factory = factory;
    }

    /** Every download, oldest first. */
    public synchronized List<DownloadInfo> getAllDownloadList() {
        return new ArrayList<>(infos.values());
    }

    /** A finished download of this URL, or null. */
    public synchronized DownloadInfo hasDownloadSucceedByUrl(String url) {
        for (DownloadInfo info : infos.values()) {
            if (info.isFinished() && info.url.equals(url)) return info;
        }
        return null;
    }

    /** A download's id is made from its file path, so one file is one download. */
    synchronized void submit(DownloadRequest request) {
        // Example: two requests for the same path get the same id even with different URLs, so the
        // second finds the first one's entry.
        String id = MD5Util.getMD5ByStr(request.filePath);
        // Bound before any early return, so a listener given with a request that is then ignored
        // still follows the running download.
        if (request.listener != null) request.listener.listenTo(id);
        DownloadInfo info = infos.get(id);
        if (info != null && info.task != null && !info.task.isIdle()) return;
        if (info == null || request.forceReDownload) {
            // A new or forced download fetches every byte again, so leftover parts from an earlier
            // run are deleted first; the same id means the old stored row is replaced on the next
            // save.
            FileUtil.deleteDir(DownloadTask.partsDir(request.filePath));
            infos.remove(id);
            info = new DownloadInfo(this, id, request.url, request.filePath, System.currentTimeMillis());
            info.threadNum = request.threadNum;
            info.headers = request.headers;
            infos.put(id, info);
        } else if (info.isFinished()) {
            // Finished and not forced: no task runs, and listeners get the stored state, posted so
            // they hear it on the main thread.
            final DownloadInfo finished = info;
            main.post(() -> DownloadListener.dispatch(finished));
            return;
        }
        // Executor and retry settings always come from this request, even for an existing entry,
        // while threadNum and headers stay as first stored.
        info.executor = request.executor;
        info.retryTimes = request.retryTimes;
        info.retryDelay = request.retryDelay;
        start(info);
    }

    private void start(DownloadInfo info) {
        DownloadTask task = new DownloadTask(this, info);
        // Set before publishing WAIT, so publish accepts this task and ignores late reports from
        // any earlier task of the same download.
        info.task = task;
        publish(task, DownloadInfo.Status.WAIT, info.completedSize, info.contentLength, "");
        (info.executor != null ? info.executor : defaultExecutor).execute(task);
    }

    public synchronized void pause(String id) {
        DownloadInfo info = infos.get(id);
        // requestStop is false once the task has finished or was already stopped this way, so a
        // repeated pause publishes nothing.
        if (info == null || info.task == null || !info.task.requestStop(DownloadTask.PAUSE)) return;
        // A queued download is paused at once; a running one once its connections are closed.
        publish(info.task, info.task.started ? DownloadInfo.Status.PAUSING : DownloadInfo.Status.PAUSED,
                info.completedSize, info.contentLength, "");
    }

    public synchronized void resume(String id) {
        DownloadInfo info = infos.get(id);
        // Example: while a download is PAUSING its task is not idle until the run returns, so
        // resume does nothing; once PAUSED it gets a new task that continues from its part files.
        if (info == null || info.isFinished() || (info.task != null && !info.task.isIdle())) return;
        start(info);
    }

    /** Forgets the download and deletes its file and its parts. */
    public synchronized void deleteById(String id) {
        DownloadInfo info = infos.remove(id);
        if (info == null) return;
        // The running task clears its parts itself when it ends, and the deletion below covers a
        // task that never started; with info.task null, publish drops the task's later reports, so
        // listeners hear nothing more of this id.
        if (info.task != null) info.task.requestStop(DownloadTask.DELETE);
        info.task = null;
        store.delete(id);
        FileUtil.deleteDir(DownloadTask.partsDir(info.filePath));
        FileUtil.deleteFile(new File(info.filePath));
    }

    /** Sets the shown state of the task's download on the main thread, stores it, tells listeners. */
    void publish(final DownloadTask task, final DownloadInfo.Status status, final long completed, final long total,
                 final String speed) {
        Runnable apply = () -> {
            DownloadInfo info = task.info;
            // A task that was replaced (resumed anew) or deleted no longer speaks for the download.
            if (info.task != task) return;
            // Only a status change is written, so frequent RUNNING updates cost no database write;
            // the stored completed count is the one from the last status change.
            boolean changed = info.status != status;
            info.status = status;
            info.completedSize = completed;
            info.contentLength = Math.max(total, 0);
            info.progress = progressOf(status, completed, total);
            info.speed = speed;
            if (changed) store.save(info);
            DownloadListener.dispatch(info);
        };
        // On the main thread the change is applied before publish returns; from task threads it is
        // posted, which keeps every DownloadInfo write and listener call on one thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            apply.run();
        } else {
            main.post(apply);
        }
    }

    static int progressOf(DownloadInfo.Status status, long completed, long total) {
        // Example: 2,500 of 10,000 bytes gives 25; division rounds down, so 9,999 of 10,000 shows
        // 99 until FINISHED forces 100, and an unknown length shows 0.
        if (status == DownloadInfo.Status.FINISHED) return 100;
        return total > 0 ? (int) (completed * 100 / total) : 0;
    }

    static class Store extends SQLiteOpenHelper {
        static final String TABLE = "download_info";
        static final String[] COLUMNS = {"id", "url", "file_path", "status", "completed", "total", "create_time",
                "thread_num", "headers"};

        Store(Context context) {
            super(context, "pump_downloads.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, url TEXT, file_path TEXT, status TEXT,"
                    + " completed INTEGER, total INTEGER, create_time INTEGER, thread_num INTEGER, headers TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        void save(DownloadInfo info) {
            ContentValues values = new ContentValues();
            values.put("id", info.id);
            values.put("url", info.url);
            values.put("file_path", info.filePath);
            values.put("status", info.status.name());
            values.put("completed", info.completedSize);
            values.put("total", info.contentLength);
            values.put("create_time", info.createTime);
            values.put("thread_num", info.threadNum);
            values.put("headers", info.headers.toString());
            // CONFLICT_REPLACE turns save into an upsert keyed by id: the first save inserts,
            // later ones replace the whole row.
            getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }

        void delete(String id) {
            getWritableDatabase().delete(TABLE, "id = ?", new String[]{id});
        }

        void load(DownloadManager manager, Map<String, DownloadInfo> into) {
            try (Cursor c = getReadableDatabase().query(TABLE, COLUMNS, null, null, null, null, "create_time")) {
                while (c.moveToNext()) {
                    DownloadInfo info = new DownloadInfo(manager, c.getString(0), c.getString(1), c.getString(2),
                            c.getLong(6));
                    DownloadInfo.Status status = DownloadInfo.Status.valueOf(c.getString(3));
                    // A download the last process left queued or running is stopped now.
                    info.status = status == DownloadInfo.Status.FINISHED || status == DownloadInfo.Status.FAILED
                            || status == DownloadInfo.Status.PAUSED ? status : DownloadInfo.Status.STOPPED;
                    info.completedSize = c.getLong(4);
                    info.contentLength = c.getLong(5);
                    info.progress = progressOf(info.status, info.completedSize, info.contentLength);
                    info.threadNum = c.getInt(7);
                    Headers.Builder headers = new Headers.Builder();
                    // headers was saved as Headers.toString() text; each non-empty line is parsed
                    // back by Headers.Builder.add as one header.
                    for (String line : c.getString(8).split("\n")) {
                        if (!line.isEmpty()) headers.add(line);
                    }
                    info.headers = headers.build();
                    into.put(info.id, info);
                }
            }
        }
    }
}
