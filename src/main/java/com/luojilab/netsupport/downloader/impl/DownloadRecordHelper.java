/*
 * Stores one SQLite row per started download, giving each a unique autoincrement task id, and
 * deletes the row on completion or cancel. insertRecord and deleteRecord serialize on a private
 * lock, open and close a writable database per call, and swallow failures; insertRecord reports a
 * failure by returning null.
 */
package com.luojilab.netsupport.downloader.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.luojilab.netsupport.downloader.impl.nohttp.DownloadRecord;

public class DownloadRecordHelper extends SQLiteOpenHelper {
    public static DownloadRecordHelper create(Context context) {
        // Schema version 2; databases created at version 1 go through onUpgrade.
        return new DownloadRecordHelper(context, "downloadtaskrecorder", null, 2);
    }

    /**
     * Zero-length array used only as the monitor for insertRecord and deleteRecord.
     */
    private int[] lock = new int[0];

    private DownloadRecordHelper(Context getContext, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(getContext, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table FileDownloadRecorder(taskId integer primary key autoincrement,requestUrl Text,localFilePath Text)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Copies every row into a fresh table with the same columns, drops the old table and
        // renames the copy. If any step throws, the transaction is not marked successful, so
        // endTransaction rolls all the steps back.
        if (oldVersion == 1 && newVersion == 2) {
            db.beginTransaction();
            try {
                db.execSQL("create table TmpFileDownloadRecorder(taskId integer primary key autoincrement,requestUrl Text,localFilePath Text)");
                db.execSQL("INSERT INTO " + "TmpFileDownloadRecorder " + "SELECT taskId,requestUrl,localFilePath " + "FROM " + "FileDownloadRecorder");
                db.execSQL("drop table FileDownloadRecorder");
                db.execSQL("alter table TmpFileDownloadRecorder rename to FileDownloadRecorder");
                db.setTransactionSuccessful();
            } catch (Exception ignored) {
            } finally {
                db.endTransaction();
            }
        }
    }

    public DownloadRecord insertRecord(String url, String localPath) {
        synchronized (lock) {
            if (url == null || localPath == null) return null;
            SQLiteDatabase database = null;
            try {
                // A bad url or path throws, lands in the catch and makes the method return null;
                // checkLocalPath may also create parent directories.
                RequestValidator.checkUrl(url);
                RequestValidator.checkLocalPath(localPath);
                final ContentValues record = new ContentValues();
                record.put("requestUrl", url);
                record.put("localFilePath", localPath);
                database = getWritableDatabase();
                final long taskId = database.insert("FileDownloadRecorder", null, record);
                // The success path closes the database itself; the close after the catch runs only
                // when an exception skipped the return.
                database.close();
                return new DownloadRecord(taskId, url, localPath);
            } catch (Exception ignore) {
            }
            if (database != null) {
                database.close();
            }
        }
        return null;
    }

    public void deleteRecord(long taskId) {
        synchronized (lock) {
            SQLiteDatabase database = null;
            try {
                database = getWritableDatabase();
                // Deleting an id with no row removes nothing and raises no error.
                database.delete("FileDownloadRecorder", "taskId=?", new String[]{taskId + ""});
                database.close();
            } catch (Exception ignore) {
            }
            if (database != null) {
                database.close();
            }
        }
    }
}
