/*
 * Keeps per-package sleep records (package name, extra value, user-force flag and time) in a
 * SQLite table and exposes them through a content provider. Static helpers go through the app's
 * ContentResolver to insert, look up and update rows by package name, and they read
 * AppUtils2.appContext, which must already be set. Each provider operation first opens the
 * database once through initDatabase. It then matches the URI against a collection pattern (100)
 * or a single-row pattern (101), which are handled the same way, and rejects callers whose uid
 * differs from this process's uid.
 */
package com.talrobex.battery.antivirus.autostart;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Binder;
import android.os.Process;

import com.talrobex.newbattery.antivirus.autostart.IntelligentSleepBean;

import unnamed.AppUtils2;
import unnamed.DatabaseHelper;

public class IntelligentSleepProviderBD extends ContentProvider {

    /**
     * Base URI for every helper call; insert appends the new row id to it.
     */
    public static final Uri contentUri =
            Uri.parse("content://com.qihoo.antivirus.intelligent_sleep_power_bd/intelligent_sleep_bd");

    public static UriMatcher uriMatcher;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("com.qihoo.antivirus.intelligent_sleep_power_bd", "intelligent_sleep_bd", 100);  //多条数据
        uriMatcher.addURI("com.qihoo.antivirus.intelligent_sleep_power_bd", "intelligent_sleep_bd/#", 101);  //对单条数据操作
    }

    /**
     * Set to true even when opening fails, so a failed open is never retried and later calls see
     * null handles, returning null or 0.
     */
    public volatile boolean dbReady = false;
    public SQLiteOpenHelper dbHelper;
    public SQLiteDatabase readableDb;
    public SQLiteDatabase writableDb;

    /**
     * Synchronized on the class, so concurrent inserts from these helpers are serialized. Returns
     * true only when the provider returns a URI, which happens only for a positive row id. Any
     * exception is printed and reported as false.
     */
    public static synchronized boolean insertRecord(String pkgName, int extra, int userFroce, long time) {
        ContentValues values = new ContentValues();
        values.put("_package", pkgName);
        values.put("_extra", extra);
        values.put("_user_force", userFroce);
        values.put("_time", time);
        Context appContext = AppUtils2.appContext;
        Uri insertUri = null;
        try {
            insertUri = appContext.getContentResolver().insert(contentUri, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return insertUri != null;
    }

    /**
     * Returns null when the cursor is null, has no rows or cannot be read. Otherwise it fills the
     * bean from the first matching row only, and _user_force is not copied into it.
     */
    public static IntelligentSleepBean findRecord(String pkgName){
        IntelligentSleepBean bean = new IntelligentSleepBean();
        Context appContext = AppUtils2.appContext;
        Cursor cursor = appContext.getContentResolver().query(contentUri,
                null, "_package = ?",
                new String[]{String.valueOf(pkgName)}, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // getColumnIndex returns -1 for a missing column, and reading index -1 throws, which
            // the catch turns into a null result.
            bean.id = cursor.getInt(cursor.getColumnIndex("_id"));
            bean.packageName = cursor.getString(cursor.getColumnIndex("_package"));
            bean.extra = cursor.getInt(cursor.getColumnIndex("_extra"));
            bean.time = cursor.getLong(cursor.getColumnIndex("_time"));
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on every exit path, including the early null returns, so the cursor is always
            // closed.
            cursor.close();
        }
        return bean;
    }

    /**
     * Sets _time on every row with this package name; if no row matches, nothing changes and no
     * error is raised.
     */
    public static void updateTime(String pkgName,long time) {
        ContentValues values = new ContentValues();
        values.put("_time", time);
        Context appContext = AppUtils2.appContext;
        try {
            appContext.getContentResolver().update(contentUri,
                    values,"_package = ?",new String[]{String.valueOf(pkgName)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreate() {
        // Only builds the helper; the database is opened lazily on the first operation.
        dbHelper = new DatabaseHelper(getContext());
        return true;
    }

    /**
     * Double-checked locking: the volatile flag lets callers skip the lock once setup has run, and
     * the second check stops two threads from both opening the database.
     */
    public final void initDatabase() {
        if (dbReady) {
            return;
        }
        synchronized (this) {
            if (dbReady) {
                return;
            }
            try {
                readableDb = dbHelper.getReadableDatabase();
                writableDb = dbHelper.getWritableDatabase();
            } catch (Exception e) {
                readableDb = null;
                writableDb = null;
            }
            dbReady = true;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        initDatabase();
        if (readableDb == null) {
            return null;
        }
        switch (uriMatcher.match(uri)) {
            case 100:
            case 101:
                // Binder.getCallingUid returns this process's own uid outside an incoming IPC
                // call, so in-process resolver calls pass while other apps are refused.
                int uid = Binder.getCallingUid();
                if (uid != Process.myUid()) {
                    return null;
                }
                return readableDb.query("intelligent_sleep_bd", projection,
                        selection, selectionArgs, null, null, sortOrder);
        }
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        initDatabase();
        if (writableDb == null) {
            return null;
        }
        switch (uriMatcher.match(uri)) {
            case 100:
            case 101:
                int uid = Binder.getCallingUid();
                if (uid != Process.myUid()) {
                    return null;
                }
                // Returns -1 on failure, which the id > 0 check turns into a null URI.
                long id = writableDb.insertWithOnConflict("intelligent_sleep_bd",
                        null, values, SQLiteDatabase.CONFLICT_REPLACE);
                if (id > 0) {
                    return Uri.withAppendedPath(contentUri, String.valueOf(id));
                }
        }
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        initDatabase();
        if (writableDb == null) {
            return 0;
        }
        switch (uriMatcher.match(uri)) {
            case 100:
            case 101:
                int uid = Binder.getCallingUid();
                if (uid != Process.myUid()) {
                    return 0;
                }
                // The row id in a 101 URI is not applied; only the caller's selection limits which
                // rows change.
                return writableDb.update("intelligent_sleep_bd", values, selection, selectionArgs);
        }
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        initDatabase();
        if (writableDb == null) {
            return 0;
        }
        switch (uriMatcher.match(uri)) {
            case 100:
            case 101:
                int uid = Binder.getCallingUid();
                if (uid != Process.myUid()) {
                    return 0;
                }
                return writableDb.delete("intelligent_sleep_bd", selection, selectionArgs);
        }
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Unmatched URIs still get a MIME type instead of null.
        switch (uriMatcher.match(uri)) {
            case 100:
                return "vnd.android.cursor.dir/vnd.intelligentsleep.results";
            case 101:
                return "vnd.android.cursor.item/vnd.intelligentsleep.result";
            default:
                return "vnd.android.cursor.item/vnd.else";
        }
    }

}
