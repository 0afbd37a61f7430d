/*
 * Plain holder for a download row: public fields that DownloadDao reads and writes, plus the
 * column-name constants DownloadDbHelper builds the schema from.
 */
package com.tencent.game.rhythmmaster.data.store;

import com.tencent.game.rhythmmaster.config.ConfigStrings;

/**
 * One row of the download table.
 */
class DownloadRecord {

    public String name;
    
    public String path;
    
    public int length;
    
    /**
     * Starts at -1 rather than 0 until set; DownloadManager.toRecord overwrites it with the task's
     * downloaded byte count.
     */
    public int progress = -1;
    
    public int status;

    public static final String COLUMN_ID = ConfigStrings.DOWNLOAD_ID_COLUMN;
    public static final String COLUMN_NAME = ConfigStrings.DOWNLOAD_NAME_COLUMN;
    public static final String COLUMN_PATH = ConfigStrings.DOWNLOAD_PATH_COLUMN;
    public static final String COLUMN_LENGTH = ConfigStrings.DOWNLOAD_LENGTH_COLUMN;
    public static final String COLUMN_PROGRESS = ConfigStrings.DOWNLOAD_PROGRESS_COLUMN;
    public static final String COLUMN_STATUS = ConfigStrings.DOWNLOAD_STATUS_COLUMN;
    public String tag;
    public String mime;
    public int flags;
    public String date;

    public static final String COLUMN_MIME = ConfigStrings.DOWNLOAD_MIME_COLUMN;
    public static final String COLUMN_TAG = ConfigStrings.DOWNLOAD_TAG_COLUMN;
    public static final String COLUMN_FLAGS = ConfigStrings.DOWNLOAD_FLAGS_COLUMN;
    public static final String COLUMN_DATE = ConfigStrings.DOWNLOAD_DATE_COLUMN;

    /**
     * Lists the fields for logging; flags is not included.
     */
    @Override
    public String toString() {
        return "[" + name + " " + path + " " + status + " " + length + " "
                + progress + "  " + tag + "  " + mime + " " + date + "]";
    }
}
