/*
 * Creates and versions the SQLite file that DownloadDao uses; the file and its single table share
 * the name DOWNLOAD_TABLE. The schema is built from ConfigStrings keywords plus the DownloadRecord
 * column names: an id column, then name, path, length, progress, status, tag, mime, flags and
 * date.
 */
package com.tencent.game.rhythmmaster.data.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.game.rhythmmaster.config.ConfigStrings;

class DownloadDbHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade the next time an older file is
     * opened.
     */
    public static final int VERSION = 3;

    DownloadDbHelper(Context context) {
        super(context, DownloadDao.DATABASE_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = ConfigStrings.SQL_CREATE_TABLE + " "
                + DownloadDao.TABLE_NAME + " " + "("
                + DownloadRecord.COLUMN_ID + " "
                + ConfigStrings.SQL_INTEGER + " " 
                + ConfigStrings.SQL_ID_CONSTRAINT + ","
                + DownloadRecord.COLUMN_NAME + " " + ConfigStrings.SQL_TEXT + ","
                + DownloadRecord.COLUMN_PATH + " " + ConfigStrings.SQL_TEXT + ","
                + DownloadRecord.COLUMN_LENGTH + " " + ConfigStrings.SQL_INTEGER + ","
                + DownloadRecord.COLUMN_PROGRESS + " " + ConfigStrings.SQL_INTEGER + ","
                + DownloadRecord.COLUMN_STATUS + " " + ConfigStrings.SQL_INTEGER + ","
                + DownloadRecord.COLUMN_TAG + " " + ConfigStrings.SQL_TEXT + ","
                + DownloadRecord.COLUMN_MIME + " " + ConfigStrings.SQL_TEXT + ","
                + DownloadRecord.COLUMN_FLAGS + " " + ConfigStrings.SQL_INTEGER + ","
                + DownloadRecord.COLUMN_DATE + " " + ConfigStrings.SQL_TEXT + " " + ");";
        db.execSQL(sql);
    }

    /**
     * Any version change drops the table and rebuilds it empty through onCreate, so every stored
     * download row is lost; old rows are not carried over.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String sql = ConfigStrings.SQL_DROP_TABLE + " "
                + DownloadDao.TABLE_NAME;
        db.execSQL(sql);
        onCreate(db);
    }
}
