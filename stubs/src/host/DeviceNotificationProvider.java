package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import java.util.List;

/**
 * Stand-in for the Android TV launcher's notification provider (authority
 * com.android.tv.notifications.NotificationContentProvider), which Robolectric lacks: the system's
 * notifications the launcher lists (content://…/notifications) and their number
 * (content://…/notifications/count), kept in an in-memory database. The system posts and removes
 * them (insert, delete by sbn_key); readers hear of each change on the notifications URI.
 */
public final class DeviceNotificationProvider extends ContentProvider {
    public static final String AUTHORITY = "com.android.tv.notifications.NotificationContentProvider";
    public static final Uri NOTIFICATIONS = Uri.parse("content://" + AUTHORITY + "/notifications");

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE notifications (_id INTEGER PRIMARY KEY AUTOINCREMENT, sbn_key TEXT UNIQUE, small_icon BLOB,"
                + " is_dismissible INTEGER, title TEXT, text TEXT)");
        return true;
    }

    private static void check(Uri uri) {
        if (!uri.getPathSegments().equals(List.of("notifications"))
                && !uri.getPathSegments().equals(List.of("notifications", "count"))) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        check(uri);
        Cursor cursor = uri.getPathSegments().size() > 1
                ? db.rawQuery("SELECT COUNT(*) AS count FROM notifications", null)
                : db.query("notifications", projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), NOTIFICATIONS);
        return cursor;
    }

    /** The system posts a notification; one with the same sbn_key is replaced. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        check(uri);
        long id = db.insertWithOnConflict("notifications", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (id < 0) return null;
        getContext().getContentResolver().notifyChange(NOTIFICATIONS, null);
        return ContentUris.withAppendedId(NOTIFICATIONS, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        check(uri);
        int deleted = db.delete("notifications", selection, selectionArgs);
        if (deleted > 0) getContext().getContentResolver().notifyChange(NOTIFICATIONS, null);
        return deleted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The system's notifications are posted and removed, not updated");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
