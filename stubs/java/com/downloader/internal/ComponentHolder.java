// Stand-in for PRDownloader (not served by any registry here): the one place the download store and
// new HTTP clients come from.
package com.downloader.internal;

import com.downloader.database.DbHelper;
import com.downloader.httpclient.HttpClient;

public class ComponentHolder {
    private static final ComponentHolder INSTANCE = new ComponentHolder();

    private final DbHelper dbHelper = new DbHelper();

    public static ComponentHolder getInstance() {
        return INSTANCE;
    }

    public DbHelper getDbHelper() {
        return dbHelper;
    }

    public HttpClient getHttpClient() {
        return new HttpClient();
    }
}
