/*
 * Keeps downloaded-video records in one SQLite table, with every value stored as text and each row
 * keyed by an auto-assigned vid. A read/write lock lets reads through this instance run together
 * while inserts and deletes run alone. getVideo returns an open cursor over all rows, checkVideo
 * only reports whether any row exists, and deleteVideo removes rows by the server's video_id.
 */
package com.fensatia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class VideoLocalDB extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, which drops every stored row.
     */
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "VideoLocalDB";
    private static final String TABLE_VIDEO = "VideoData";


    private static final String VIDEO_ID = "video_id";
    private static final String VIDEO_NAME = "video_name";
    /**
     * The constant's name differs from its column: the column is video_url and is filled from
     * insertDataVideo's video_url argument.
     */
    private static final String VIDEO_IMAGE_URL = "video_url";
    private static final String VIDEO_CATEGORY = "video_category";
    private static final String VIDEO_SUBCATEGORY = "video_subcategory";
    private static final String VIDEO_CATEGORY_ID = "video_category_Id";
    private static final String VIDEO_SUBCATEGORY_ID = "video_subcategory_Id";
    private static final String VIDEO_VIEW_COUNT = "video_view_count";
    private static final String VIDEO_PATH = "video_path";
    private static final String VIDEO_DOWNLOAD_COUNT = "video_download_count";
    private static final String V_ID = "vid";

    /**
     * These locks only order calls made through this one helper instance.
     */
    private final ReentrantReadWriteLock rwl = new ReentrantReadWriteLock();
    private final Lock r = rwl.readLock();
    private final Lock w = rwl.writeLock();

    public VideoLocalDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //create table in database
        String CREATE_VIDEO_TABLE = "create table " + TABLE_VIDEO + " ( "
                + V_ID + " INTEGER PRIMARY KEY,"
                + VIDEO_ID + " VARCHAR, "
                + VIDEO_NAME + " VARCHAR, "
                + VIDEO_IMAGE_URL + " VARCHAR, "
                + VIDEO_CATEGORY + " VARCHAR, "
                + VIDEO_SUBCATEGORY + " VARCHAR, "
                + VIDEO_CATEGORY_ID + " VARCHAR, "
                + VIDEO_SUBCATEGORY_ID + " VARCHAR, "
                + VIDEO_VIEW_COUNT + " VARCHAR, "
                + VIDEO_PATH + " VARCHAR, "
                + VIDEO_DOWNLOAD_COUNT + " VARCHAR "
                + ");";
        db.execSQL(CREATE_VIDEO_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // to check current version and update the previous database
        if (newVersion > oldVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_VIDEO);
            onCreate(db);
        }
    }

    public long clearTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row; the return value is the number of rows removed.
        return db.delete(TABLE_VIDEO, null, null);
    }

    public long insertDataVideo(String video_id,
                                String video_name,
                                String video_url,
                                String video_category,
                                String video_subcategory,
                                String video_category_Id,
                                String video_subcategory_Id,
                                String video_view_count,
                                String video_path,
                                String video_download_count
                                ) {
        long res = 0;
        w.lock();
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cv = new ContentValues();

            cv.put(VIDEO_ID, video_id);
            cv.put(VIDEO_NAME, video_name);
            cv.put(VIDEO_IMAGE_URL, video_url);
            cv.put(VIDEO_CATEGORY, video_category);
            cv.put(VIDEO_SUBCATEGORY, video_subcategory);
            cv.put(VIDEO_CATEGORY_ID, video_category_Id);
            cv.put(VIDEO_SUBCATEGORY_ID, video_subcategory_Id);
            cv.put(VIDEO_VIEW_COUNT, video_view_count);
            cv.put(VIDEO_PATH, video_path);
            cv.put(VIDEO_DOWNLOAD_COUNT, video_download_count);


            // insert returns the new row's vid, or -1 when SQLite rejects the row.
            res = db.insert(TABLE_VIDEO, null, cv);
        } finally {
            w.unlock();
        }
        return res;
    }


    // Getting video data
    public Cursor getVideo() {
        r.lock();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // The table name is written out here, so it must change together with TABLE_VIDEO.
            String query = "Select * from VideoData";
            // The caller owns the returned cursor and must close it.
            return db.rawQuery(query, null);
        } finally {
            r.unlock();
        }
    }

    // delete single video details
    public long deleteVideo(String video_id) {
        w.lock();
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // Removes every row whose video_id matches, so duplicates go together; returns how
            // many rows were deleted, 0 when none matched.
            return db.delete(TABLE_VIDEO, VIDEO_ID + "=?", new String[]{video_id});
        } finally {
            w.unlock();
        }
    }

    // check For Video: true when the table holds no row, so callers have no record to check
    public boolean checkVideo() {
        r.lock();
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            String selectQuery = "SELECT * FROM " + TABLE_VIDEO;
            Cursor cursor = db.rawQuery(selectQuery, null);

            boolean empty = cursor.getCount() == 0;
            // The cursor is closed before the method returns, so only the count leaves this
            // method.
            cursor.close();
            return empty;
        } finally {
            r.unlock();
        }
    }

}
