package com.tencent.game.rhythmmaster.data;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.tencent.game.rhythmmaster.data.store.DownloadLauncher;
import com.tencent.game.rhythmmaster.download2.DatabaseHelper;
import com.tencent.game.rhythmmaster.strings.EncodedStrings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RecordStore {
    /**
     * Static and set by the constructor; every method except insertRecord and hasRecords reads it,
     * so a RecordStore has to be constructed first or those methods will fail.
     */
    static Context context;
    /**
     * Built when the class loads, so it is tied to the looper of the thread that first touches
     * RecordStore.
     */
    public static Handler handler = new ServiceHandler();

    public RecordStore(Context context) {
        RecordStore.context = context;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Returns a map from column 0 to column 1 for the rows matched by id. On any exception the
     * trace is printed and the rows read so far are returned, so an empty map can mean either no
     * rows or a failure.
     */
    public static synchronized Map loadValues(String id) {
        Map result;
        // The method is already synchronized on the class, so this block takes the same lock again
        // and adds no extra exclusion.
        synchronized (RecordStore.class) {
            result = new HashMap();
            DatabaseHelper dbHelper = null;
            SQLiteDatabase db = null;
            Cursor cur = null;
            try {
                dbHelper = new DatabaseHelper(context);
                db = dbHelper.getReadableDatabase();
                cur = db.rawQuery(EncodedStrings.valuesQuery, new String[]{id});
                while (cur.moveToNext()) {
                    result.put(Integer.valueOf(cur.getInt(0)), Integer.valueOf(cur.getInt(1)));
                }
                // The close steps are repeated in each exit path because every path has to release
                // the cursor and the database; a failure while closing is ignored.
                if (cur != null && !cur.isClosed()) {
                    try {
                        cur.close();
                    } catch (Exception e) {
                    }
                }
                if (db != null) {
                    try {
                        db.close();
                    } catch (Exception e2) {
                    }
                }
            } catch (Exception e3) {
                e3.printStackTrace();
                if (cur != null && !cur.isClosed()) {
                    try {
                        cur.close();
                    } catch (Exception e4) {
                    }
                }
                if (db != null) {
                    try {
                        db.close();
                    } catch (Exception e5) {
                    }
                }
            } catch (Throwable th) {
                if (cur != null && !cur.isClosed()) {
                    try {
                        cur.close();
                    } catch (Exception e6) {
                    }
                }
                if (db != null) {
                    try {
                        db.close();
                    } catch (Exception e7) {
                    }
                }
                throw th;
            }
        }
        return result;
    }

    public static synchronized void refreshSongs(int type) {
        synchronized (RecordStore.class) {
            DatabaseHelper dbHelper = null;
            SQLiteDatabase db = null;
            Cursor cur = null;
            try {
                dbHelper = new DatabaseHelper(context);
                db = dbHelper.getReadableDatabase();
                // Every row of the table is read, with no filter; a song stored as several rows
                // (one per score entry) is collapsed below by its url.
                cur = db.rawQuery(EncodedStrings.selectPrefix + " " + EncodedStrings.tableName, null);
                List urls = new ArrayList();
                List names = new ArrayList();
                List groups = new ArrayList();
                List levels = new ArrayList();
                if (cur != null) {
                    while (cur.moveToNext()) {
                        String urlname = cur.getString(cur.getColumnIndex(EncodedStrings.urlColumn));
                        String groupName = cur.getString(cur.getColumnIndex(EncodedStrings.groupColumn));
                        String name = cur.getString(cur.getColumnIndex(EncodedStrings.nameColumn));
                        int level = cur.getInt(cur.getColumnIndex(EncodedStrings.levelColumn));
                        // one entry per song, so the lists stay aligned by index
                        if (!urls.contains(urlname)) {
                            urls.add(urlname);
                            groups.add(groupName);
                            names.add(name);
                            levels.add(Integer.valueOf(level));
                        }
                    }
                }
                // Type 1 starts one DownloadLauncher service per distinct song, passing group,
                // level, type, url and name as extras.
                if (type == 1 && urls != null) {
                    for (int i = 0; i < urls.size(); i++) {
                        Intent intent = new Intent(context, DownloadLauncher.class);
                        intent.putExtra(EncodedStrings.groupColumn, (String) groups.get(i));
                        // The level is boxed as an Integer and sent as a Serializable extra, so
                        // the receiver must read it back as a Serializable, not as an int.
                        intent.putExtra(EncodedStrings.levelColumn, (Serializable) levels.get(i));
                        intent.putExtra(EncodedStrings.typeExtra, type);
                        intent.putExtra(EncodedStrings.urlExtra, (String) urls.get(i));
                        intent.putExtra(EncodedStrings.nameExtra, (String) names.get(i));
                        context.startService(intent);
                    }
                }
                // Type 2 downloads directly; any other type only reads the table and closes it.
                if (type == 2 && urls != null) {
                    for (int k = 0; k < urls.size(); k++) {
                        // A url already in pendingLoads keeps its first entry; the array order is
                        // url, name, level as text, group.
                        if (ImageLoader.pendingLoads.get(urls.get(k)) == null) {
                            ImageLoader.pendingLoads.put((String) urls.get(k), new String[]{(String) urls.get(k), (String) names.get(k), "" + levels.get(k), (String) groups.get(k)});
                        }
                        // At most three urls may be loading at once. A song skipped here stays
                        // queued in pendingLoads, and loadingUrls is not updated in this loop, so
                        // the check only sees entries added elsewhere.
                        if (ImageLoader.loadingUrls.size() < 3) {
                            DownloadLauncher.startDownload((String) urls.get(k), context, type, (String) names.get(k), (Integer) levels.get(k), (String) groups.get(k));
                        }
                    }
                }
                if (cur != null && !cur.isClosed()) {
                    try {
                        cur.close();
                    } catch (Exception e) {
                    }
                }
                if (db != null) {
                    try {
                        db.close();
                    } catch (Exception e2) {
                    }
                }
            } catch (Exception e3) {
                e3.printStackTrace();
                if (cur != null && !cur.isClosed()) {
                    try {
                        cur.close();
                    } catch (Exception e4) {
                    }
                }
                if (db != null) {
                    try {
                        db.close();
                    } catch (Exception e5) {
                    }
                }
            } catch (Throwable th) {
                if (cur != null && !cur.isClosed()) {
                    try {
                        cur.close();
                    } catch (Exception e6) {
                    }
                }
                if (db != null) {
                    try {
                        db.close();
                    } catch (Exception e7) {
                    }
                }
                throw th;
            }
        }
    }

    /**
     * The parameters are bound in the order record, id, score, which has to match the placeholders
     * in recordStatement. This method uses the ctx argument, not the static context.
     */
    public static synchronized void insertRecord(String id, int score, int record, Context ctx) {
        synchronized (RecordStore.class) {
            DatabaseHelper dbHelper = null;
            SQLiteDatabase db = null;
            try {
                dbHelper = new DatabaseHelper(ctx);
                db = dbHelper.getWritableDatabase();
                db.execSQL(EncodedStrings.recordStatement, new Object[]{Integer.valueOf(record), id, Integer.valueOf(score)});
                if (db != null) {
                    try {
                        db.close();
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                if (db != null) {
                    try {
                        db.close();
                    } catch (Exception e3) {
                    }
                }
            } catch (Throwable th) {
                if (db != null) {
                    try {
                        db.close();
                    } catch (Exception e4) {
                    }
                }
                throw th;
            }
        }
    }

    /**
     * Writes one row per scoreMap entry, all sharing the same url, name, level and group; an empty
     * map writes nothing.
     */
    public static synchronized void insertEntries(String url, String name, Map scoreMap, int level, String group) {
        synchronized (RecordStore.class) {
            DatabaseHelper dbHelper = null;
            SQLiteDatabase db = null;
            try {
                dbHelper = new DatabaseHelper(context);
                db = dbHelper.getWritableDatabase();
                // Running the inserts in one transaction means a failure partway through leaves
                // none of this song's rows stored.
                db.beginTransaction();
                try {
                    for (Map.Entry entry : (Set<Map.Entry>) scoreMap.entrySet()) {
                        db.execSQL(EncodedStrings.insertPrefix + " " + EncodedStrings.tableName + "(" + EncodedStrings.urlColumn + "," + EncodedStrings.nameColumn + "," + EncodedStrings.keyColumn + "," + EncodedStrings.valueColumn + "," + EncodedStrings.levelColumn + "," + EncodedStrings.groupColumn + EncodedStrings.valuesClause, new Object[]{url, name, entry.getKey(), entry.getValue(), Integer.valueOf(level), group});
                    }
                    db.setTransactionSuccessful();
                } finally {
                    // endTransaction runs even if an insert throws, so the rows are rolled back
                    // before the exception reaches the outer catch.
                    db.endTransaction();
                }
                if (db != null) {
                    try {
                        db.close();
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                if (db != null) {
                    try {
                        db.close();
                    } catch (Exception e3) {
                    }
                }
            } catch (Throwable th) {
                if (db != null) {
                    try {
                        db.close();
                    } catch (Exception e4) {
                    }
                }
                throw th;
            }
        }
    }

    /**
     * Returns true when the table holds at least one row. An exception while reading also gives
     * false.
     */
    public static synchronized boolean hasRecords(Context ctx) {
        boolean hasRows;
        synchronized (RecordStore.class) {
            DatabaseHelper dbHelper = null;
            SQLiteDatabase db = null;
            Cursor cur = null;
            try {
                dbHelper = new DatabaseHelper(ctx);
                db = dbHelper.getReadableDatabase();
                cur = db.rawQuery(EncodedStrings.selectPrefix + " " + EncodedStrings.tableName, null);
                if (cur.moveToNext()) {
                    // The database is closed here and again below; the second close is attempted
                    // inside its own catch, so any error from it is ignored.
                    db.close();
                    hasRows = true;
                    if (cur != null && !cur.isClosed()) {
                        try {
                            cur.close();
                        } catch (Exception e) {
                        }
                    }
                    if (db != null) {
                        try {
                            db.close();
                        } catch (Exception e2) {
                        }
                    }
                } else {
                    if (cur != null && !cur.isClosed()) {
                        try {
                            cur.close();
                        } catch (Exception e3) {
                        }
                    }
                    if (db != null) {
                        try {
                            db.close();
                        } catch (Exception e4) {
                        }
                    }
                    hasRows = false;
                }
            } catch (Exception e5) {
                e5.printStackTrace();
                if (cur != null && !cur.isClosed()) {
                    try {
                        cur.close();
                    } catch (Exception e6) {
                    }
                }
                if (db != null) {
                    try {
                        db.close();
                    } catch (Exception e7) {
                    }
                }
                hasRows = false;
            } catch (Throwable th) {
                if (cur != null && !cur.isClosed()) {
                    try {
                        cur.close();
                    } catch (Exception e8) {
                    }
                }
                if (db != null) {
                    try {
                        db.close();
                    } catch (Exception e9) {
                    }
                }
                throw th;
            }
        }
        return hasRows;
    }

    public static synchronized void deleteRecord(String url) {
        synchronized (RecordStore.class) {
            DatabaseHelper dbHelper = null;
            SQLiteDatabase db = null;
            try {
                dbHelper = new DatabaseHelper(context);
                db = dbHelper.getWritableDatabase();
                // Removes every row for this url, that is, all the score entries insertEntries
                // wrote for one song.
                db.execSQL(EncodedStrings.deletePrefix + " " + EncodedStrings.tableName + " " + EncodedStrings.whereKeyword + " " + EncodedStrings.urlColumn + "=?", new Object[]{url});
                if (db != null) {
                    try {
                        db.close();
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                if (db != null) {
                    try {
                        db.close();
                    } catch (Exception e3) {
                    }
                }
            } catch (Throwable th) {
                if (db != null) {
                    try {
                        db.close();
                    } catch (Exception e4) {
                    }
                }
                throw th;
            }
        }
    }

    /**
     * Compares the argument with the url column and stops at the first match.
     */
    public static synchronized boolean containsUrl(String url) {
        boolean flag;
        synchronized (RecordStore.class) {
            DatabaseHelper helper = null;
            SQLiteDatabase db = null;
            Cursor c = null;
            try {
                helper = new DatabaseHelper(context);
                db = helper.getReadableDatabase();
                c = db.rawQuery(EncodedStrings.selectPrefix + " " + EncodedStrings.tableName, null);
                while (c.moveToNext()) {
                    String urlname = c.getString(c.getColumnIndex(EncodedStrings.urlColumn));
                    if (urlname != null && urlname.equals(url)) {
                        flag = true;
                        if (c != null && !c.isClosed()) {
                            try {
                                c.close();
                            } catch (Exception e) {
                            }
                        }
                        if (db != null) {
                            try {
                                db.close();
                            } catch (Exception e2) {
                            }
                        }
                        return flag;
                    }
                }
                flag = false;
                if (c != null && !c.isClosed()) {
                    try {
                        c.close();
                    } catch (Exception e3) {
                    }
                }
                if (db != null) {
                    try {
                        db.close();
                    } catch (Exception e4) {
                    }
                }
            } catch (Exception e5) {
                e5.printStackTrace();
                if (c != null && !c.isClosed()) {
                    try {
                        c.close();
                    } catch (Exception e6) {
                    }
                }
                if (db != null) {
                    try {
                        db.close();
                    } catch (Exception e7) {
                    }
                }
                flag = false;
            } catch (Throwable th) {
                if (c != null && !c.isClosed()) {
                    try {
                        c.close();
                    } catch (Exception e8) {
                    }
                }
                if (db != null) {
                    try {
                        db.close();
                    } catch (Exception e9) {
                    }
                }
                throw th;
            }
        }
        return flag;
    }
}
