/*
 * Opens one shared SQLite database named "recordscore", fills it by reading an encrypted asset,
 * decrypting it with AppInfo.decrypt and writing the bytes over the database file, and then
 * answers camera-record and subject queries against it. Public search methods turn their arguments
 * into a WHERE fragment with single quotes doubled and hand it to queryRecords, querySubjects or
 * countRows. Each of those opens the database, turns cursor rows into model objects, then closes
 * both. Favourites and notifications are passed to a NotificationDbHelper kept in a static field.
 * onCreate and onUpgrade are empty, so the tables come only from the file that install writes.
 */
package app.records;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import app.core.AppInfo;
import model.AlbumItem;
import model.CameraPreset;
import model.SubjectItem;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Single shared helper for the "recordscore" database. Camera and subject queries run here, while
 * favourites and notifications go through the NotificationDbHelper in store.
 */
public class CameraDatabase extends SQLiteOpenHelper {

    //region Attributes

    private static final String TAG = "CameraDatabase";
    /**
     * Lazily created singleton; getInstance is the only place it is assigned.
     */
    private static CameraDatabase instance;
    /**
     * Assigned in getInstance right after instance, so every instance method that delegates to it
     * finds it non-null.
     */
    private static NotificationDbHelper store;
    /**
     * Holds the context from the first getInstance call; later calls never replace it because
     * instance already exists by then.
     */
    private static Context appContext;
    /**
     * Directory of the database file with a trailing slash, so copyDatabase can append the file
     * name directly.
     */
    private String dbPath;

    //endregion

    //region Constructor

    private CameraDatabase(Context context) {
        // Version 2 is handed to SQLiteOpenHelper, but onUpgrade does nothing, so a version change
        // alters no schema.
        super(context, "recordscore", null, 2);
        appContext = context;
        // The parent directory is taken so that dbPath plus "recordscore" rebuilds the same path
        // getDatabasePath returned.
        dbPath = appContext.getDatabasePath("recordscore").getParent() + "/";
    }

    //endregion

    //region Private methods

    private void copyDatabase() throws IOException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Log.e(TAG, "start - copyDataBase");
        // databaseExists goes through getReadableDatabase, which creates the file when it is
        // absent; openOrCreateDatabase runs only when that attempt threw, so a file is in place
        // before it is overwritten.
        if (!databaseExists()) {
            appContext.openOrCreateDatabase("recordscore", Context.MODE_PRIVATE, null);
        }
        InputStream myInput = appContext.getAssets().open(String.format("%s/records.sqlite", "db"));
        // The whole asset is buffered in memory because decrypt takes the complete byte array, not
        // a stream.
        byte[] encryptedDb = readAll(myInput);
        byte[] decryptedData = AppInfo.decrypt(encryptedDb);

        String outFileName = dbPath + "recordscore";
        // FileOutputStream truncates the existing file, so the decrypted bytes fully replace the
        // database instead of merging with it.
        OutputStream myOutput = new FileOutputStream(outFileName);
        myOutput.write(decryptedData);
        myOutput.flush();
        myOutput.close();
        myInput.close();
        Log.e(TAG, "end - copyDataBase");
    }

    /**
     * Returns the shared helper, building it and the notification store on the first call only;
     * contexts passed on later calls are ignored.
     */
    public static CameraDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new CameraDatabase(context);
            store = new NotificationDbHelper(context);
        }
        return instance;
    }

    /**
     * An empty condition makes countRows count the whole table.
     */
    private int countTableRows(String tableName) {
        return countRows(tableName, "");
    }

    /**
     * condition is raw SQL placed after WHERE; an empty or null value drops the clause. For
     * example, countRows("camera", "") runs "SELECT COUNT(1) FROM camera". A missing table or
     * failed query is logged and yields 0.
     */
    private int countRows(String tableName, String condition) {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = null;
        int result = 0;

        try {
            String sql = String.format("SELECT COUNT(1) FROM %s", tableName);
            if (!TextUtils.isEmpty(condition)) {
                sql += " WHERE " + condition;
            }
            Log.e(TAG, "getRecordCount = " + sql);
            cursor = db.rawQuery(sql, null);

            if (cursor != null && cursor.moveToFirst()) {
                result = cursor.getInt(0);
            }
        } catch (SQLiteException e) {
            Log.e(TAG, "Could not create or Open the database");
        } finally {
            if (cursor != null)
                cursor.close();
            // The connection is closed after every query; the next getWritableDatabase call
            // reopens it.
            db.close();
        }

        return result;
    }

    /**
     * The lint check for a possible -1 from getColumnIndex is silenced, so every column read below
     * has to exist in the camera table.
     */
    @SuppressLint("Range")
    private List<SubjectItem> queryRecords(String condition) {
        List<SubjectItem> list = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = null;

        try {
            // The alias a lets callers' conditions write a.recordid, as searchRecords and
            // getRecordsByIds do.
            String sql = "SELECT * FROM camera a";
            if (!TextUtils.isEmpty(condition)) {
                sql += " WHERE " + condition;
            }
            // Rows come back grouped by subject, then by subtype within each subject.
            sql += " ORDER BY subject, subtype";
            Log.e(TAG, "getRecordsFromDB = " + sql);
            cursor = db.rawQuery(sql, null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // recordid is read as an integer and then turned into text, the form
                    // SubjectItem takes.
                    String recordid = String.valueOf(cursor.getInt(cursor.getColumnIndex("recordid")));
                    String subject = cursor.getString(cursor.getColumnIndex("subject"));
                    String subtype = cursor.getString(cursor.getColumnIndex("subtype"));
                    String thumbnail = cursor.getString(cursor.getColumnIndex("thumbnail"));
                    String information = cursor.getString(cursor.getColumnIndex("information"));
                    String iso = cursor.getString(cursor.getColumnIndex("iso"));
                    String aperture = cursor.getString(cursor.getColumnIndex("aperture"));
                    String shutterspeed = cursor.getString(cursor.getColumnIndex("shutterspeed"));
                    String focallength = cursor.getString(cursor.getColumnIndex("focallength"));
                    String exposuremode = cursor.getString(cursor.getColumnIndex("exposuremode"));
                    String drivemode = cursor.getString(cursor.getColumnIndex("drivemode"));
                    String focusmode = cursor.getString(cursor.getColumnIndex("focusmode"));
                    String whitebalance = cursor.getString(cursor.getColumnIndex("whitebalance"));
                    String metering = cursor.getString(cursor.getColumnIndex("metering"));
                    String flashmode = cursor.getString(cursor.getColumnIndex("flashmode"));
                    float rating = cursor.getFloat(cursor.getColumnIndex("rating"));
                    String total = cursor.getString(cursor.getColumnIndex("total"));

                    SubjectItem item = new SubjectItem(recordid, subject, subtype, thumbnail, information, iso, aperture, shutterspeed, focallength, exposuremode, drivemode, focusmode, whitebalance, metering, flashmode, rating, total);
                    list.add(item);
                } while (cursor.moveToNext());
            }
        } catch (SQLiteException e) {
            Log.e(TAG, "Could not create or Open the database");
        } finally {
            if (cursor != null)
                cursor.close();
            db.close();
        }

        return list;
    }

    @SuppressLint("Range")
    private List<AlbumItem> querySubjects(String condition) {
        List<AlbumItem> list = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = null;
        try {
            // subjectname is renamed to subject, so the ORDER BY below sorts by that name.
            String sql = "SELECT subjectname as subject, total FROM v_subjects";
            if (!TextUtils.isEmpty(condition)) {
                sql += " WHERE " + condition;
            }
            sql += " ORDER BY subject";
            Log.e(TAG, "getSubjectsFromDB = " + sql);
            cursor = db.rawQuery(sql, null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String subject = cursor.getString(cursor.getColumnIndex("subject"));
                    // total is read as an int here, while queryRecords reads a column of the same
                    // name as text.
                    int total = cursor.getInt(cursor.getColumnIndex("total"));

                    AlbumItem item = new AlbumItem(subject, total);
                    list.add(item);
                } while (cursor.moveToNext());
            }
        } catch (SQLiteException e) {
            Log.e(TAG, "Could not create or Open the database");
        } finally {
            if (cursor != null)
                cursor.close();
            db.close();
        }
        Log.e(TAG, "getSubjectsFromDB::list.size() = " + list.size());
        return list;
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1; an empty stream gives an empty
     * array.
     */
    private byte[] readAll(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];

        for (int read; (read = input.read(buffer)) != -1; ) {
            output.write(buffer, 0, read);
        }

        return output.toByteArray();
    }

    /**
     * Returns true when a readable connection could be opened; that connection is closed straight
     * away and is used only as a probe.
     */
    private boolean databaseExists() {
        SQLiteDatabase checkDB = null;
        try {
            checkDB = getReadableDatabase();
        } catch (SQLiteException e) {

        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null;
    }

    //endregion

    //region Public methods

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Empty, so a version bump leaves the schema untouched; new content arrives only through
     * install.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Clears expired notifications in the store; getUnreadCount calls this first.
     */
    public void refresh() {
        store.deleteExpired();
    }

    public void deleteNotification(long notificationId) {
        store.deleteNotification(notificationId);
    }

    /**
     * Either argument may be empty, and then it adds no condition. For example,
     * filterRecords("Bird's", "night") builds "subject = 'Bird''s' AND subtype like '%night%'",
     * and with both empty every record is returned.
     */
    public List<SubjectItem> filterRecords(String subject, String subType) {
        Log.v(TAG, "filterRecords");
        String camera_AND_subject = "subject";
        String camera_LIKE_subType = "subtype";
        List<String> conditions = new ArrayList<>();
        if (!TextUtils.isEmpty(subject))
            conditions.add(String.format("%s = '%s'", camera_AND_subject, subject.replaceAll("'", "''")));
        if (!TextUtils.isEmpty(subType))
            conditions.add(String.format("%s like '%%%s%%'", camera_LIKE_subType, subType.replaceAll("'", "''")));

        String condition = !conditions.isEmpty() ? TextUtils.join(" AND ", conditions) : "";
        return queryRecords(condition);
    }

    /**
     * filterIds must not be null and is joined into the IN list unquoted, so each id has to be a
     * numeric literal. For example, ids 3 and 7 with text "bird" give "a.recordid in (3, 7) AND
     * subject like '%bird%'".
     */
    public List<SubjectItem> searchRecords(List<String> filterIds, String filterText) {
        String camera_IN_filterIds = "recordid";
        String camera_LIKE_filterText = "subject";
        List<String> conditions = new ArrayList<>();
        if (!filterIds.isEmpty())
            conditions.add(String.format("a.%s in (%s)", camera_IN_filterIds, TextUtils.join(", ", filterIds)));
        if (!TextUtils.isEmpty(filterText))
            conditions.add(String.format("%s like '%%%s%%'", camera_LIKE_filterText, filterText.replaceAll("'", "''")));

        String condition = !conditions.isEmpty() ? TextUtils.join(" AND ", conditions) : "";
        return queryRecords(condition);
    }

    /**
     * An empty or null term returns every subject, the same as getSubjects.
     */
    public List<AlbumItem> searchSubjects(String searchTerm) {
        String camera_LIKE_searchTerm = "subject";
        List<String> conditions = new ArrayList<>();
        if (!TextUtils.isEmpty(searchTerm))
            conditions.add(String.format("%s like '%%%s%%'", camera_LIKE_searchTerm, searchTerm.replaceAll("'", "''")));

        String condition = !conditions.isEmpty() ? TextUtils.join(" AND ", conditions) : "";
        return querySubjects(condition);
    }

    public List<String> getFavoriteRecordIds() {
        return store.getFavoriteRecordIds();
    }

    public List<SubjectItem> getFavoriteRecords() {
        List<SubjectItem> list = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        // Putting "0" first keeps the IN list non-empty: with no favourites the query becomes
        // "a.recordid in (0)" and does not fall back to the whole table, which an empty list would
        // do in getRecordsByIds.
        ids.add("0");
        ids.addAll(getFavoriteRecordIds());
        list.addAll(getRecordsByIds(ids));
        return list;
    }

    public List<CameraPreset> getNotifications() {
        return store.getNotifications();
    }

    /**
     * recordId is concatenated without quotes, and the item takes the passed recordId rather than
     * reading it from the row. Only the first row is used; null comes back when no row matches or
     * the query fails.
     */
    @SuppressLint("Range")
    public SubjectItem getCameraSettings(String recordId) {
        SubjectItem item = null;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = null;

        try {
            String sql = "SELECT a.* FROM camera a WHERE a.recordid = " + recordId;
            Log.e(TAG, "getCameraSettings = " + sql);
            cursor = db.rawQuery(sql, null);

            if (cursor != null && cursor.moveToFirst()) {
                String subject = cursor.getString(cursor.getColumnIndex("subject"));
                String subtype = cursor.getString(cursor.getColumnIndex("subtype"));
                String thumbnail = cursor.getString(cursor.getColumnIndex("thumbnail"));
                String information = cursor.getString(cursor.getColumnIndex("information"));
                String iso = cursor.getString(cursor.getColumnIndex("iso"));
                String aperture = cursor.getString(cursor.getColumnIndex("aperture"));
                String shutterspeed = cursor.getString(cursor.getColumnIndex("shutterspeed"));
                String focallength = cursor.getString(cursor.getColumnIndex("focallength"));
                String exposuremode = cursor.getString(cursor.getColumnIndex("exposuremode"));
                String drivemode = cursor.getString(cursor.getColumnIndex("drivemode"));
                String focusmode = cursor.getString(cursor.getColumnIndex("focusmode"));
                String whitebalance = cursor.getString(cursor.getColumnIndex("whitebalance"));
                String metering = cursor.getString(cursor.getColumnIndex("metering"));
                String flashmode = cursor.getString(cursor.getColumnIndex("flashmode"));
                float rating = cursor.getFloat(cursor.getColumnIndex("rating"));
                String total = cursor.getString(cursor.getColumnIndex("total"));

                item = new SubjectItem(recordId, subject, subtype, thumbnail, information, iso, aperture, shutterspeed, focallength, exposuremode, drivemode, focusmode, whitebalance, metering, flashmode, rating, total);
            }
        } catch (SQLiteException e) {
            Log.e(TAG, "Could not create or Open the database");
        } finally {
            if (cursor != null)
                cursor.close();
            db.close();
        }

        return item;
    }

    public List<SubjectItem> getRecordsBySubject(String subject) {
        Log.v(TAG, "getRecordsBySubject");
        String camera_AND_subject = "subject";
        List<String> conditions = new ArrayList<>();
        if (!TextUtils.isEmpty(subject))
            conditions.add(String.format("%s = '%s'", camera_AND_subject, subject.replaceAll("'", "''")));

        String condition = !conditions.isEmpty() ? TextUtils.join(" AND ", conditions) : "";
        return queryRecords(condition);
    }

    /**
     * An empty list builds no condition and so returns every record; ids are joined unquoted with
     * commas.
     */
    public List<SubjectItem> getRecordsByIds(List<String> recordIds) {
        Log.v(TAG, "getRecordsByIds");
        String camera_IN_recordIds = "recordid";

        String condition = !recordIds.isEmpty() ? String.format("a.%s in (%s)", camera_IN_recordIds, TextUtils.join(",", recordIds)) : "";
        return queryRecords(condition);
    }

    public int countRecords() {
        return countTableRows("camera");
    }

    /**
     * Loads the full favourite list from the store first so that an id already present is not
     * added a second time.
     */
    public void addRecordId(String id) {
        if (!getFavoriteRecordIds().contains(id)) {
            store.addFavorite(id);
        }
    }

    public List<AlbumItem> getSubjects() {
        return querySubjects("");
    }

    public List<String> getSubjectNames() {
        List<String> names = new ArrayList<>();
        for (AlbumItem subject : getSubjects()) {
            names.add(subject.getName());
        }
        return names;
    }

    /**
     * Expired notifications are deleted before counting so they never add to the unread total.
     */
    public int getUnreadCount() {
        refresh();
        return store.getUnreadCount();
    }

    /**
     * Only calls the store when the id is currently a favourite.
     */
    public void removeRecordId(String id) {
        if (getFavoriteRecordIds().contains(id)) {
            store.removeFavorite(id);
        }
    }

    public boolean updateLocalImage(CameraPreset entity){
        return store.updateLocalImage(entity);
    }

    public boolean markRead(String notificationId){
        return store.markAsRead(notificationId);
    }

    public long insertNotification(CameraPreset notification) {
        return store.insertNotification(notification);
    }

    /**
     * Overwrites the database file with the decrypted asset; any I/O or crypto exception goes to
     * the caller.
     */
    public void install() throws IOException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        copyDatabase();
    }

    //endregion
}
