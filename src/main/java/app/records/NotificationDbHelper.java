/*
 * Stores favorite record ids and cached notifications in a local SQLite database named records.
 * The favorite table is built in onCreate when the file is first made. The notifications table is
 * created lazily: every notification method, and also getFavoriteRecordIds and the row counter,
 * checks sqlite_master first and creates the table if it is absent. Each public method opens the
 * database, does one operation and closes it again, so no connection is held between calls.
 * Notifications are stored unread with an expiry, read back as CameraPreset objects newest first,
 * marked read by id, and purged by deleteExpired once their expiry day has passed.
 */
package app.records;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import app.util.DateUtil;

import model.CameraPreset;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NotificationDbHelper extends SQLiteOpenHelper {
    private static final String TAG = "NotificationDbHelper";

    /**
     * Favorite table with a single VARCHAR recordid column and no key or uniqueness constraint, so
     * the same id can be stored more than once.
     */
    private static String favRecordTableSql;
    private static String notificationTableSql;

    static {
        favRecordTableSql = String.format("CREATE TABLE IF NOT EXISTS %s (%s VARCHAR);",
                "favrecord", "recordid");
        // Notification table where notificationid is an autoincrement key and both date columns
        // default to local time; haslocalimage and read hold one-letter Y or N flags.
        notificationTableSql = String.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "%s VARCHAR, %s VARCHAR, %s DATETIME NOT NULL DEFAULT (datetime('now', 'localtime')), %s DATETIME NOT NULL DEFAULT (datetime('now', 'localtime')), " +
                        "%s VARCHAR, %s VARCHAR, %s BLOB, %s VARCHAR(1), %s VARCHAR, %s VARCHAR, %s VARCHAR(1));",
                "notifications", "notificationid", "title", "contents", "pubdatetime", "expireson",
                "link", "image", "localimage", "haslocalimage", "source", "type", "read");
    }

    public NotificationDbHelper(Context context) {
        // Database file records at schema version 1; the first getWritableDatabase call on a new
        // file runs onCreate.
        super(context, "records", null, 1);
    }

    public List<String> getFavoriteRecordIds() {
        List<String> recordIds = new ArrayList<>();

        // open connection to db.
        // only opens the file for reading and writing. If the file does not exist, it will try to create a new one.
        SQLiteDatabase db = this.getWritableDatabase();

        // Runs the lazy notifications-table check even though only favrecord is read here.
        createNotificationTableIfMissing(db);

        Cursor cursor = null;

        try {
            // Reads every favorite row; ids stored twice by repeated addFavorite calls come back
            // twice, and an empty table yields an empty list.
            cursor = db.query("favrecord", new String[]{"recordid"}, null, null, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String recordId = cursor.getString(cursor.getColumnIndex("recordid"));
                    recordIds.add(recordId);
                } while (cursor.moveToNext());
            }

        } catch (SQLiteException e) {
            // A query error is logged and the ids gathered so far are returned instead of
            // throwing.
            Log.e(TAG, "Could not create or Open the database");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Closed after every call; the next call reopens it through the helper.
            db.close();
        }

        return recordIds;
    }

    public void addFavorite(String recordId) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("recordid", recordId);

        // There is no duplicate check, so adding the same id twice stores two rows; the second
        // argument only matters when the values are empty, which they never are here.
        db.insert("favrecord", "recordid", cv);

        db.close();
    }

    public void removeFavorite(String recordId) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Deletes every row holding this id, so duplicates from repeated adds all go at once.
        db.delete("favrecord", "recordid=?", new String[]{recordId});

        db.close();
    }

    /**
     * Counts rows in a table, appending whereStatement after WHERE when it is non-empty; for
     * example, getUnreadCount builds SELECT COUNT(1) FROM notifications WHERE read = 'N'. Returns
     * 0 when the query fails or yields no row.
     */
    private int getRecordCount(String tableName, String whereStatement) {
        int count = 0;

        // open connection to db.
        // only opens the file for reading and writing. If the file does not exist, it will try to create a new one.
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = null;

        try {
            // Creating notifications first means counting it on a fresh database gives 0 instead
            // of a missing-table error.
            createNotificationTableIfMissing(db);

            String sql = String.format("SELECT COUNT(1) FROM %s", tableName);
            if (!TextUtils.isEmpty(whereStatement)) {
                sql += " WHERE " + whereStatement;
            }

            Log.e(TAG, "getRecordCount = " + sql);
            cursor = db.rawQuery(sql, null);

            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }

        } catch (SQLiteException e) {
            Log.e(TAG, "Could not create or Open the database");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }

        return count;
    }

    public int getUnreadCount() {
        return getRecordCount("notifications", String.format("%s = 'N'", "read"));
    }

    /**
     * Looks the name up in sqlite_master with type table; returns false without querying when the
     * name or the database is null, or when the database is closed.
     */
    private boolean tableExists(SQLiteDatabase db, String tableName) {
        boolean exists = false;
        if (tableName == null || db == null || !db.isOpen()) {
            return exists;
        }
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[]{"table", tableName});
        if (!cursor.moveToFirst()) {
            return false;
        }
        int count = cursor.getInt(0);
        cursor.close();
        if (count > 0) {
            exists = true;
        }
        return exists;
    }

    private void createNotificationTableIfMissing(SQLiteDatabase db) {
        if (!tableExists(db, "notifications")) {
            db.execSQL(notificationTableSql);
        }
    }

    public List<CameraPreset> getNotifications() {
        List<CameraPreset> notifications = new ArrayList<>();

        // open connection to db.
        // only opens the file for reading and writing. If the file does not exist, it will try to create a new one.
        SQLiteDatabase db = this.getWritableDatabase();

        createNotificationTableIfMissing(db);

        Cursor cursor = null;

        try {
            // Orders by pubdatetime descending; SQLite compares the stored text as it is, so
            // values in yyyy-MM-dd HH:mm:ss form sort newest first.
            String sql = String.format("select * from %s order by %s desc", "notifications", "pubdatetime");
            Log.e(TAG, "getNotifications = " + sql);
            cursor = db.rawQuery(sql, null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long id = cursor.getLong(cursor.getColumnIndex("notificationid"));
                    String title = cursor.getString(cursor.getColumnIndex("title"));
                    String contents = cursor.getString(cursor.getColumnIndex("contents"));
                    String pubdatetime = cursor.getString(cursor.getColumnIndex("pubdatetime"));
                    String link = cursor.getString(cursor.getColumnIndex("link"));
                    String image = cursor.getString(cursor.getColumnIndex("image"));
                    byte[] localimage = cursor.getBlob(cursor.getColumnIndex("localimage"));
                    String haslocalimage = cursor.getString(cursor.getColumnIndex("haslocalimage"));
                    String source = cursor.getString(cursor.getColumnIndex("source"));
                    String type = cursor.getString(cursor.getColumnIndex("type"));
                    String read = cursor.getString(cursor.getColumnIndex("read"));

                    // read and haslocalimage become true only for Y in any case; N, null or any
                    // other value becomes false.
                    CameraPreset notification = new CameraPreset(id,title,contents,pubdatetime, link, image,
                            source, type, "Y".equalsIgnoreCase(read));
                    notification.setLocalImage(localimage);
                    notification.setHasLocalImage("Y".equalsIgnoreCase(haslocalimage));
                    notifications.add(notification);
                } while (cursor.moveToNext());
            }

        } catch (SQLiteException e) {
            // A query error is logged and the notifications built so far are returned.
            Log.e(TAG, "Could not create or Open the database");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }

        return notifications;
    }

    /**
     * Returns the new row id, or -1 if the insert fails or building the row throws; the
     * transaction commits only when setTransactionSuccessful is reached, otherwise endTransaction
     * rolls it back.
     */
    public long insertNotification(CameraPreset notification) {
        long ret = -1;

        SQLiteDatabase db = this.getWritableDatabase();

        createNotificationTableIfMissing(db);

        db.beginTransaction();

        try {
            // fields of notifications table
            ContentValues cv = new ContentValues();
            cv.put("title", notification.getTitle());
            cv.put("contents", notification.getContents());
            cv.put("pubdatetime", notification.getPubDateTime());
            String expireson = notification.getExpiresOn();
            // A missing expiry defaults to three months after publication; Calendar.add rolls into
            // the next year after December and clamps the day to the target month's length.
            if (TextUtils.isEmpty(expireson)) {
                Calendar calendar = DateUtil.parseCalendar(notification.getPubDateTime());
                calendar.add(Calendar.MONTH, 3);
                expireson = DateUtil.formatDate(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
            }
            cv.put("expireson", expireson);
            cv.put("link", notification.getLink());
            cv.put("image", notification.getImageUrl());
            // New rows always start unread.
            cv.put("read", "N");
            cv.put("source", notification.getSource());
            cv.put("type", notification.getType());
            // haslocalimage is Y exactly when a blob is stored with the row.
            if (notification.getLocalImage() != null) {
                cv.put("localimage", notification.getLocalImage());
                cv.put("haslocalimage", "Y");
            } else {
                cv.put("haslocalimage", "N");
            }
            ret = db.insert("notifications", null, cv);

            db.setTransactionSuccessful();

        } catch (Exception e) {
            Log.e(TAG, "Exception:", e);
            ret = -1;
        } finally {
            db.endTransaction();
        }

        db.close();

        return ret;
    }

    /**
     * Rewrites the image of the row whose id matches the preset's id. A null image leaves the
     * stored blob as it is but sets the flag to N. Returns false only if an exception is thrown,
     * so an id that matches no row still returns true.
     */
    public boolean updateLocalImage(CameraPreset notification) {
        boolean isSuccess = true;

        SQLiteDatabase db = this.getWritableDatabase();

        createNotificationTableIfMissing(db);

        db.beginTransaction();

        try{
            //update local image
            ContentValues cv = new ContentValues();
            String hasLocalImage = "N";
            if (notification.getLocalImage() != null) {
                cv.put("localimage", notification.getLocalImage());
                hasLocalImage = "Y";
            }
            cv.put("haslocalimage", hasLocalImage);

            db.update("notifications", cv, "notificationid = " + notification.getId(), null);

            db.setTransactionSuccessful();
        } catch (Exception e){
            isSuccess = false;
        } finally {
            db.endTransaction();
        }

        db.close();
        return isSuccess;
    }

    /**
     * Sets read to Y for the matching id; returns true even when no row matches, and false only
     * when the update throws.
     */
    public boolean markAsRead(String notificationId) {
        boolean isSuccess = true;

        SQLiteDatabase db = this.getWritableDatabase();

        createNotificationTableIfMissing(db);

        db.beginTransaction();

        try{
            //update status
            ContentValues cv = new ContentValues();
            cv.put("read", "Y");
            db.update("notifications", cv, "notificationid = ?", new String[]{String.valueOf(notificationId)});

            db.setTransactionSuccessful();
        } catch (Exception e){
            isSuccess = false;
        } finally {
            db.endTransaction();
        }

        db.close();
        return isSuccess;
    }

    public void deleteExpired() {
        SQLiteDatabase db = this.getWritableDatabase();

        createNotificationTableIfMissing(db);

        //delete expired ones
        String where = String.format("strftime('%%Y-%%m-%%d', %s) < strftime('%%Y-%%m-%%d', datetime('now', 'localtime'))",
                "expireson");
        // Compares only the date part of expireson with today's local date, so a row expiring
        // today survives until tomorrow. The doubled %% in the format string becomes a single % in
        // the SQL. An expireson that strftime cannot parse gives NULL, so that row is kept.
        db.delete("notifications", where, null);

        db.close();
    }

    public void deleteNotification(long notificationId) {
        SQLiteDatabase db = this.getWritableDatabase();

        createNotificationTableIfMissing(db);

        //delete one notification
        String where = String.format("%s = %d", "notificationid", notificationId);
        // Removes at most one row, since notificationid is the primary key; an unknown id deletes
        // nothing.
        db.delete("notifications", where, null);

        db.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(favRecordTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
