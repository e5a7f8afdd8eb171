package com.android.providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Stand-in for the device's call-log, SMS and MMS providers, which are outside this project: one
 * SQLite table per registered authority. A URI's last segment is either a row's id
 * (content://sms/5) or the folder its rows are kept in (content://sms/inbox, content://call_log/calls).
 * Tests register it with Robolectric.setupContentProvider for call_log, sms and mms.
 */
public class DeviceHistoryProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY, folder TEXT, type INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        return db.query("history", projection, where(uri, selection), args(uri, selectionArgs), null,
                null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put("folder", uri.getLastPathSegment());
        return ContentUris.withAppendedId(uri, db.insert("history", null, row));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("history", where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Always 0 with no row changed, unlike the device's SMS and call-log providers, which
        // update matching rows.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private static String where(Uri uri, String selection) {
        String key = TextUtils.isDigitsOnly(uri.getLastPathSegment()) ? "_id=?" : "folder=?";
        return selection == null ? key : key + " AND (" + selection + ")";
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        int n = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[n + 1];
        args[0] = uri.getLastPathSegment();
        if (n > 0) {
            System.arraycopy(selectionArgs, 0, args, 1, n);
        }
        return args;
    }
}
