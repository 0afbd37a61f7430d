/*
 * Reads and writes download rows in one SQLite table through DownloadDbHelper, mapping each
 * DownloadRecord field to its column by name. Every method opens its own database handle and
 * closes it before returning, so no connection is held between calls. Rows are matched for update
 * and delete by the pair of name and path, bound into DOWNLOAD_KEY_SELECTION in that order.
 */
package com.tencent.game.rhythmmaster.data.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.game.rhythmmaster.config.ConfigStrings;

import java.util.ArrayList;
import java.util.List;

class DownloadDao {
    static final String DATABASE_NAME = ConfigStrings.DOWNLOAD_TABLE;
    static final String TABLE_NAME = ConfigStrings.DOWNLOAD_TABLE;

    private DownloadDbHelper dbHelper;

    public DownloadDao(Context context) {
        dbHelper = new DownloadDbHelper(context);
    }

    /**
     * Returns only the rows matching DOWNLOAD_QUERY_SELECTION with "4" bound as its single
     * argument. No sort order is passed, so rows come in the order SQLite yields them. An empty
     * table or no match gives an empty list.
     */
    public List queryAll() {
        List downloads = new ArrayList();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, null, ConfigStrings.DOWNLOAD_QUERY_SELECTION,
                new String[]{"4"}, null, null, null);
        while (cursor.moveToNext()) {
            DownloadRecord info = new DownloadRecord();
            // Columns are looked up by name, so all-column projection order does not matter; the
            // id column is read into no field.
            info.name = cursor.getString(cursor
                    .getColumnIndex(DownloadRecord.COLUMN_NAME));
            info.path = cursor.getString(cursor
                    .getColumnIndex(DownloadRecord.COLUMN_PATH));
            info.length = cursor.getInt(cursor
                    .getColumnIndex(DownloadRecord.COLUMN_LENGTH));
            info.progress = cursor.getInt(cursor
                    .getColumnIndex(DownloadRecord.COLUMN_PROGRESS));
            info.status = cursor.getInt(cursor
                    .getColumnIndex(DownloadRecord.COLUMN_STATUS));
            info.tag = cursor.getString(cursor
                    .getColumnIndex(DownloadRecord.COLUMN_TAG));
            info.mime = cursor.getString(cursor
                    .getColumnIndex(DownloadRecord.COLUMN_MIME));
            info.flags = cursor.getInt(cursor
                    .getColumnIndex(DownloadRecord.COLUMN_FLAGS));
            info.date = cursor.getString(cursor
                    .getColumnIndex(DownloadRecord.COLUMN_DATE));
            downloads.add(info);
        }
        // Closed only after the loop, so every row has been copied into a record before the
        // handles go away.
        cursor.close();
        db.close();
        return downloads;
    }

    /**
     * Writes every field except the id column and does not check for an existing row with the same
     * name and path. Two inserts of one key give two rows, and update and delete then act on both.
     */
    public synchronized void insert(DownloadRecord info) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DownloadRecord.COLUMN_NAME, info.name);
        values.put(DownloadRecord.COLUMN_PATH, info.path);
        values.put(DownloadRecord.COLUMN_LENGTH, info.length);
        values.put(DownloadRecord.COLUMN_PROGRESS, info.progress);
        values.put(DownloadRecord.COLUMN_STATUS, info.status);
        values.put(DownloadRecord.COLUMN_TAG, info.tag);
        values.put(DownloadRecord.COLUMN_MIME, info.mime);
        values.put(DownloadRecord.COLUMN_FLAGS, info.flags);
        values.put(DownloadRecord.COLUMN_DATE, info.date);
        db.insert(TABLE_NAME, null, values);
        db.close();
    }

    /**
     * Removes every row whose name and path match the record; its other fields are ignored, and no
     * match deletes nothing.
     */
    public void delete(DownloadRecord info) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(TABLE_NAME, ConfigStrings.DOWNLOAD_KEY_SELECTION, new String[]{
                info.name, info.path
        });
        db.close();
    }

    public synchronized void update(DownloadRecord info) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DownloadRecord.COLUMN_NAME, info.name);
        values.put(DownloadRecord.COLUMN_PATH, info.path);
        values.put(DownloadRecord.COLUMN_LENGTH, info.length);
        values.put(DownloadRecord.COLUMN_PROGRESS, info.progress);
        values.put(DownloadRecord.COLUMN_STATUS, info.status);
        values.put(DownloadRecord.COLUMN_TAG, info.tag);
        values.put(DownloadRecord.COLUMN_MIME, info.mime);
        values.put(DownloadRecord.COLUMN_FLAGS, info.flags);
        values.put(DownloadRecord.COLUMN_DATE, info.date);
        // Overwrites all columns of each row keyed by the record's name and path; since the key
        // comes from the same record, those two columns keep their values. No matching row leaves
        // the table unchanged and adds nothing.
        db.update(TABLE_NAME, values, ConfigStrings.DOWNLOAD_KEY_SELECTION, new String[]{
                info.name, info.path
        });
        db.close();
    }
}
