package host;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.RuntimeEnvironment;

/**
 * Stand-in for the Android TV launcher's notification provider (authority
 * com.android.tv.notifications.NotificationContentProvider), which Robolectric lacks: the system's
 * notifications the launcher lists (content://…/notifications) and their number
 * (content://…/notifications/count), kept in memory. The system posts them (insert, replacing one with
 * the same sbn_key); readers hear of each change on the notifications URI.
 */
public final class DeviceNotificationProvider extends ContentProvider {
    public static final String AUTHORITY = "com.android.tv.notifications.NotificationContentProvider";
    public static final Uri NOTIFICATIONS = Uri.parse("content://" + AUTHORITY + "/notifications");
    private static final String[] COLUMNS = {"_id", "sbn_key", "small_icon", "is_dismissible", "title", "text"};

    /** The posted notifications by sbn_key, in the order they came. */
    private final Map<Object, ContentValues> posted = new LinkedHashMap<>();
    private long lastId;

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The launcher's process isn't run here: its provider starts before the app, and its changes reach the app's resolver. */
    private static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    private static void check(Uri uri) {
        if (!uri.getPathSegments().equals(List.of("notifications"))
                && !uri.getPathSegments().equals(List.of("notifications", "count"))) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /** All notifications in the projection's columns, or their number; the launcher's readers give no selection. */
    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        check(uri);
        MatrixCursor cursor;
        if (uri.getPathSegments().size() > 1) {
            cursor = new MatrixCursor(new String[] {"count"});
            cursor.addRow(new Object[] {posted.size()});
        } else {
            cursor = new MatrixCursor(projection == null ? COLUMNS : projection);
            for (ContentValues values : posted.values()) {
                List<Object> row = new ArrayList<>();
                for (String column : cursor.getColumnNames()) row.add(values.get(column));
                cursor.addRow(row);
            }
        }
        cursor.setNotificationUri(resolver(), NOTIFICATIONS);
        return cursor;
    }

    /** The system posts a notification; one with the same sbn_key is replaced. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        check(uri);
        ContentValues row = new ContentValues(values);
        synchronized (this) {
            row.put("_id", ++lastId);
            posted.remove(values.get("sbn_key"));
            posted.put(values.get("sbn_key"), row);
        }
        resolver().notifyChange(NOTIFICATIONS, null);
        return ContentUris.withAppendedId(NOTIFICATIONS, row.getAsLong("_id"));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The system removes its notifications itself");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The system's notifications are posted, not updated");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
