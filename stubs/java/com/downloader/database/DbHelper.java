// Stand-in for PRDownloader (not served by any registry here): the store of download rows, held in
// memory for the life of the process.
package com.downloader.database;

import java.util.HashMap;
import java.util.Map;

public class DbHelper {
    private final Map<Integer, DownloadModel> rows = new HashMap<>();

    public synchronized void insert(DownloadModel model) {
        rows.put(model.getId(), model);
    }

    public synchronized DownloadModel find(int id) {
        return rows.get(id);
    }

    public synchronized void remove(int id) {
        rows.remove(id);
    }

    public synchronized void updateProgress(int id, long downloadedBytes, long lastModifiedAt) {
        DownloadModel model = rows.get(id);
        if (model != null) {
            model.setDownloadedBytes(downloadedBytes);
            model.setLastModifiedAt(lastModifiedAt);
        }
    }
}
