/*
 * Keeps browser favorites and history in two SQLite tables with the same columns, through one
 * shared helper made by getSQInstance. The instance methods work through the static instance field
 * rather than this, so getSQInstance must run before any of them. Each Verify method first looks
 * up an existing row with findFavoriteId or findHistory, then inserts or updates inside a
 * transaction. The GetAll methods return cursors with the newest visit first, and an upgrade drops
 * both tables and recreates them empty.
 */
package com.free.video.downloader.save.video.hd.videodownload.utility;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;

import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.UtilsClass;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.HistoryPojoSec;

import java.io.ByteArrayOutputStream;

public class SQStorage extends SQLiteOpenHelper {

    private static String DATABASE_NAME = "vidsavedata.db";
    private static int DATABASE_VERSION = 1;
    public static final String FAVORITES_LIST = "favorites_list";
    public static final String HISTORY_LIST = "history_list";


    public static final String _ID = "id";

    private static final String URL_STRING = "url";
    private static final String VISITEDTIME = "visitedtime";
    private static final String TITLE = "title";
    private static final String BOOK_IMAGE = "image";

    /**
     * Aliasing id to _id gives the column name that Android's CursorAdapter requires; TITLE,
     * URL_STRING and BOOK_IMAGE sit at positions 1, 2 and 4 of the result.
     */
    private static final String[] PROJECTION = {
            "id as _id",
            TITLE,
            URL_STRING,
            VISITEDTIME,
            BOOK_IMAGE,
    };

    private static String DROP_TABLE = "drop table if exists ";
    /**
     * Both tables share one schema: url and visitedtime may not be null, while title and the image
     * BLOB may be.
     */
    private static String FAVORITES_TABLE_CREATE = "create table " + FAVORITES_LIST
            + "(" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + TITLE + " text," +
            URL_STRING + " string not null," + VISITEDTIME + " INTEGER not null," + BOOK_IMAGE + " BLOB)";

    private static String HISTORY_TABLE_CREATE = "create table " + HISTORY_LIST
            + "(" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + TITLE + " text," +
            URL_STRING + " string not null," + VISITEDTIME + " INTEGER not null," + BOOK_IMAGE + " BLOB)";

    /**
     * Shared by every instance method, which reads the database through this field rather than
     * through its own object.
     */
    public static SQStorage instance = null;


    public SQStorage(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized so two threads cannot both see null and build two helpers; the application
     * context keeps the helper from holding an Activity.
     */
    public static synchronized SQStorage getSQInstance(Context context) {
        if (instance == null) {
            instance = new SQStorage(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * PNG is lossless, so the quality argument of 100 has no effect; a null bitmap yields null
     * bytes, which the Verify methods read as having no new image.
     */
    public static byte[] getBytes(Bitmap bitmap) {
        if (bitmap == null)
            return null;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

        return stream.toByteArray();
    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    public Cursor GetAllFavorites() {
        SQLiteDatabase sqLiteDatabase = instance.getReadableDatabase();
        return sqLiteDatabase.query(FAVORITES_LIST, PROJECTION, null, null, null, null, VISITEDTIME + " DESC ");
    }

    public Cursor GetAllHistory() {
        SQLiteDatabase sqLiteDatabase = instance.getReadableDatabase();
        return sqLiteDatabase.query(HISTORY_LIST, PROJECTION, null, null, null, null, VISITEDTIME + " DESC ");
    }


    /**
     * @return 0 no change
     * 1 added
     * 2 updated
     */
    public int VerifyAndAddFavorite(String title, String url, Bitmap image, boolean isHome) {

        // A blank page is never stored, and the database is not opened.
        if (url.equals("about:blank"))
            return 0;

        // This lookup runs before the transaction begins; -1 means no favorite has this exact URL.
        int found = findFavoriteId(url, URL_STRING_IND);

        SQLiteDatabase database = instance.getWritableDatabase();
        database.beginTransaction();

        try {
            int result = 0;

            if (found == -1) {

                //To avoid duplicates
                int foundTitle = findFavoriteId(title, TITLE_IND);

                // A new URL is stored unless isHome is set, or its title ends in the search suffix
                // and a favorite with that title already exists; "cats - Google Search" under a
                // second URL is skipped and 0 is returned.
                if ((foundTitle == -1 || (!title.endsWith(" - Google Search"))) && !isHome) {
                    ContentValues values = new ContentValues();
                    values.put(TITLE, title);
                    values.put(URL_STRING, url);
                    values.put(BOOK_IMAGE, getBytes(image));
                    values.put(VISITEDTIME, System.currentTimeMillis());

                    database.insert(FAVORITES_LIST, null, values);
                    result = 1;
                    // Marking success only on write paths means a skipped insert ends in a
                    // rollback that changes nothing.
                    database.setTransactionSuccessful();
                }
            } else {

                ContentValues values = new ContentValues();

                byte[] newimage = getBytes(image);
                // An empty title keeps the stored one; with isHome true and no image, values stay
                // empty, so nothing is updated and 0 is returned.
                if (newimage == null) {
                    if (!isHome) {
                        if (!title.isEmpty())
                            values.put(TITLE, title);

                        values.put(VISITEDTIME, System.currentTimeMillis());
                    }
                } else {
                    if (!isHome) {
                        if (!title.isEmpty())
                            values.put(TITLE, title);

                        values.put(VISITEDTIME, System.currentTimeMillis());
                    }
                    // A new image is written even for the home page, so only the picture changes
                    // in that case.
                    values.put(BOOK_IMAGE, newimage);
                }

                if (values.size() > 0) {
                    result = 2;
                    database.update(FAVORITES_LIST, values, _ID + "=?", new String[]{String.valueOf(found)});
                    database.setTransactionSuccessful();
                }

            }

            return result;
        } catch (Exception e) {
            // On any failure the transaction rolls back and the method falls through to return 0.
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }

        return 0;
    }


    /**
     * An id with no matching row deletes nothing and raises no error.
     */
    public void RemoveFavorite(int id) {
        SQLiteDatabase database = instance.getWritableDatabase();
        database.beginTransaction();
        try {
            database.delete(FAVORITES_LIST, _ID + "=?", new String[]{String.valueOf(id)});

            database.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }

    }

    public void RemoveHistory(int id) {
        SQLiteDatabase database = instance.getWritableDatabase();
        database.beginTransaction();
        try {
            database.delete(HISTORY_LIST, _ID + "=?", new String[]{String.valueOf(id)});
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes the rows but keeps the table, so AUTOINCREMENT ids keep rising and are not reused.
     */
    public void RemoveHistoryTable() {
        SQLiteDatabase database = instance.getWritableDatabase();
        database.beginTransaction();
        try {
            database.execSQL("DELETE FROM " + HISTORY_LIST);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * These selectors equal the title and url positions in PROJECTION, but findFavoriteId and
     * findHistory only compare them.
     */
    private static final int URL_STRING_IND = 2;
    private static final int TITLE_IND = 1;

    /**
     * Returns the id of the first matching favorite, or -1 on no match or error; the url parameter
     * holds a title when TITLE_IND, or any value but URL_STRING_IND, is passed.
     */
    public final int findFavoriteId(String url, int indicator) {
        SQLiteDatabase database = instance.getReadableDatabase();

        Cursor cursor = null;

        int result = -1;

        try {
            String selectStatement = "";
            switch (indicator) {
                case URL_STRING_IND:
                    selectStatement = "SELECT id FROM " + FAVORITES_LIST + " WHERE " + URL_STRING + "= ?";
                    break;
                case TITLE_IND:
                default:
                    selectStatement = "SELECT id FROM " + FAVORITES_LIST + " WHERE " + TITLE + "= ?";
                    break;

            }
            cursor = database.rawQuery(selectStatement, new String[]{url});
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                result = cursor.getInt(0);
            }

        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            if (cursor != null) {
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        }

        return result;
    }

    /**
     * Returns nothing; each early return inside the try still runs endTransaction without success,
     * so nothing is written.
     */
    public void VerifyAndAddHistory(String title, String url, Bitmap image) {

        int found = findHistory(url, URL_STRING_IND).getIsFounded();

        SQLiteDatabase database = instance.getWritableDatabase();
        database.beginTransaction();

        try {
            if (found == -1) {

                // An untitled page is only ever refreshed, never added as a new row.
                if (title.isEmpty())
                    return;

                //to skip duplicate entries and avoid showing list of total searches
                HistoryPojoSec titleMatch = findHistory(title, TITLE_IND);

                // A new URL is added when no row has its title, or when the title lacks the search
                // suffix and the stored match is on another host; "Home" at a.com/y is skipped if
                // "Home" at a.com/x is already stored.
                if ((titleMatch.getIsFounded() == -1 || (!title.endsWith(" - Google Search")))) {
                    if (titleMatch.getIsFounded() == -1 || !UtilsClass.getHost(titleMatch.getUrlFounded()).equals(UtilsClass.getHost(url))) {

                        ContentValues values = new ContentValues();
                        values.put(TITLE, title);

                        values.put(URL_STRING, url);
                        values.put(BOOK_IMAGE, getBytes(image));
                        values.put(VISITEDTIME, System.currentTimeMillis());

                        database.insert(HISTORY_LIST, null, values);
                    } else {
                        return;
                    }
                } else {
                    return;
                }

            } else {

                ContentValues values = new ContentValues();

                byte[] newimage = getBytes(image);

                if (newimage == null) {
                    // A known Google search URL with no image gets no update, which leaves values
                    // empty and ends below.
                    if (!url.startsWith("https://www.google.com/search?q=")) {

                        if (!title.isEmpty())
                            values.put(TITLE, title);

                        values.put(VISITEDTIME, System.currentTimeMillis());
                    }
                } else {

                    if (!title.isEmpty())
                        values.put(TITLE, title);

                    values.put(VISITEDTIME, System.currentTimeMillis());
                    values.put(BOOK_IMAGE, newimage);
                }

                // With nothing to change the update is skipped, as is marking success.
                if (values.size() <= 0)
                    return;

                database.update(HISTORY_LIST, values, _ID + "=?", new String[]{String.valueOf(found)});

            }
            // Reached only after an insert or an update, so only those commit.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Gives back the first match's id and url, or -1 and "" on no match or error; the url is read
     * so VerifyAndAddHistory can compare hosts.
     */
    public final HistoryPojoSec findHistory(String url, int indicator) {
        SQLiteDatabase database = instance.getReadableDatabase();

        Cursor cursor = null;

        int result = -1;
        String urlFounded = "";

        try {
            String selectStmt = "";
            if (indicator == URL_STRING_IND) {
                selectStmt = "SELECT id,url FROM " + HISTORY_LIST + " WHERE " + URL_STRING + "= ?";
            } else {
                selectStmt = "SELECT id,url FROM " + HISTORY_LIST + " WHERE " + TITLE + "= ?";
            }


            cursor = database.rawQuery(selectStmt, new String[]{url});
            if (cursor.getCount() > 0) {

                cursor.moveToFirst();
                result = cursor.getInt(0);
                urlFounded = cursor.getString(1);
            }

        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            if (cursor != null) {
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        }

        return new HistoryPojoSec(result, urlFounded);
    }

    /**
     * SQLiteOpenHelper calls this only when the database file is first created.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(FAVORITES_TABLE_CREATE);
        database.execSQL(HISTORY_TABLE_CREATE);

    }

    /**
     * Any version change throws away every favorite and history entry before the empty tables are
     * rebuilt.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.execSQL(DROP_TABLE + FAVORITES_LIST);
        database.execSQL(DROP_TABLE + HISTORY_LIST);
        onCreate(database);
    }
}
