/*
 * Answers channel and preview_program URIs from two tables of one in-memory SQLite database,
 * turning a URI's row id and its channel parameter into WHERE terms that are joined to the
 * caller's selection.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Android TV system's TV provider (authority android.media.tv), which Robolectric
 * lacks: the home screen's preview channels (content://android.media.tv/channel[/id]) and their
 * programs (content://android.media.tv/preview_program[/id][?channel=id]), and the channels of the
 * box's DVB tuner (its input, DVB service ids and tuning data), kept in an in-memory database.
 * Deleting a channel deletes its programs, as the system's provider does.
 */
public final class DeviceTvProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE channel (_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, display_name TEXT,"
                + " app_link_intent_uri TEXT, input_id TEXT, service_id INTEGER, original_network_id INTEGER,"
                + " transport_stream_id INTEGER, service_type TEXT, internal_provider_data TEXT)");
        db.execSQL("CREATE TABLE preview_program (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER, type INTEGER,"
                + " title TEXT, short_description TEXT, poster_art_uri TEXT, weight INTEGER, intent_uri TEXT)");
        return true;
    }

    private static String table(Uri uri) {
        String table = uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0);
        if (!table.equals("channel") && !table.equals("preview_program")) throw new IllegalArgumentException("Unknown URI " + uri);
        return table;
    }

    /** The row id and the channel parameter of the URI, joined to the caller's selection. */
    private static String where(Uri uri, String selection, String[] args, List<String> outArgs) {
        StringBuilder where = new StringBuilder("1");
        if (uri.getPathSegments().size() > 1) {
            where.append(" AND _id = ?");
            outArgs.add(uri.getPathSegments().get(1));
        }
        if (uri.getQueryParameter("channel") != null) {
            where.append(" AND channel_id = ?");
            outArgs.add(uri.getQueryParameter("channel"));
        }
        if (selection != null) where.append(" AND (").append(selection).append(")");
        if (args != null) outArgs.addAll(List.of(args));
        return where.toString();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, selectionArgs, args);
        return db.query(table(uri), projection, where, args.toArray(new String[0]), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insert(table(uri), null, values);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = table(uri);
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, selectionArgs, args);
        if (table.equals("channel")) {
            db.delete("preview_program", "channel_id IN (SELECT _id FROM channel WHERE " + where + ")", args.toArray(new String[0]));
        }
        return db.delete(table, where, args.toArray(new String[0]));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, selectionArgs, args);
        return db.update(table(uri), values, where, args.toArray(new String[0]));
    }

    /**
     * This stub gives no MIME type for any URI, unlike the Android TV system's TV provider, which
     * returns its channel and program content types.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }
}
