/*
 * Stores, reads and removes Notification rows in the Notification table of a Room database. Every
 * DAO method either suspends through a Continuation or, for observeAll, returns a Flow. The
 * constructor builds three entity adapters (insert, delete by id, full update) and three reusable
 * delete statements once, and the methods run them inside a database transaction on Room's
 * coroutine executor. Writes and reads share the three converter fields, so a Date, Icon or type
 * goes out through toTimestamp, fromIcon and fromType and comes back through fromTimestamp, toIcon
 * and toType. The three read methods map each cursor row to a Notification the same way, newest
 * date first, while the two run-transaction methods pass a body from NotificationDao to Room's
 * withTransaction.
 */
package eu.obvano.data.database;

import android.database.Cursor;
import android.graphics.drawable.Icon;
import android.os.CancellationSignal;

import converters.DateConverter;

import converters.IconConverter;
import converters.NotificationTypeConverter;

import kotlin.coroutines.Continuation;

import dao.NotificationDao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.model2.Notification;

import eu.obvano.data.model.DeviceCommand;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabaseKt;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Fills in the abstract operations of NotificationDao. Every field is final and set during
 * construction, so the adapters and statements never change after the constructor returns.
 */
public final class NotificationDaoImpl extends NotificationDao {
    /**
     * Every adapter, shared statement and query in this class is bound to this database, and every
     * transaction here begins and ends on it.
     */
    public final RoomDatabase database;
    /**
     * Used by insert and insertAll. It binds all fifteen columns of one Notification for each row
     * it writes.
     */
    public final EntityInsertionAdapter<Notification> insertionAdapter;
    /**
     * Used by delete. Rows are matched by id only, so every other field of the passed Notification
     * is ignored.
     */
    public final EntityDeletionOrUpdateAdapter<Notification> deletionAdapter;
    /**
     * Used by update. It rewrites every column of the row whose id equals the notification's id.
     */
    public final EntityDeletionOrUpdateAdapter<Notification> updateAdapter;
    /**
     * The three statements are reused across calls. Each caller acquires one, binds it, runs it
     * and releases it so the next caller can take the same compiled statement.
     */
    public final SharedSQLiteStatement deleteAllStatement;
    public final SharedSQLiteStatement deleteOlderThanStatement;
    public final SharedSQLiteStatement deleteByIdStatement;
    /**
     * The same converter instances serve both the write binders and the cursor readers. What
     * toTimestamp, fromIcon and fromType produce must therefore be what fromTimestamp, toIcon and
     * toType accept, or rows will not round trip.
     */
    public final DateConverter dateConverter = new DateConverter();
    public final IconConverter iconConverter = new IconConverter();
    public final NotificationTypeConverter typeConverter = new NotificationTypeConverter();

    /**
     * Only creates the adapter and statement objects and keeps the database. No SQL is executed
     * here.
     */
    public NotificationDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Notification>(database) {
            @Override
            public String createQuery() {
                // With OR ABORT, a row that breaks a constraint, such as an id that already
                // exists, fails with an error instead of replacing the stored row. nullif(?, 0)
                // turns a bound id of 0 into NULL, so a Notification built with id 0 does not
                // store 0 as its key. Any other id, for example 42, is stored exactly as given.
                return "INSERT OR ABORT INTO `Notification` (`id`,`channelId`,`date`,`duration`,`key`,`image`,`imageIcon`,`isDismissable`,`isRead`,`isSystem`,`link`,`message`,`subtitle`,`title`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Notification notification) {
                // Binding is positional, so indices 1 to 15 must follow the column order in the
                // SQL above. Index 1 is the value that nullif inspects.
                statement.bindLong(1, (long) notification.notificationId);
                // channelId is a boxed Long that may be null. A null value is written as SQL NULL
                // instead of being unboxed.
                if (notification.channelId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, notification.channelId.longValue());
                }
                // The converter returns a nullable Long. A null result stores NULL in the date
                // column, and such rows later sort last in the readers' date DESC order.
                Long dateValue = NotificationDaoImpl.this.dateConverter.toTimestamp(notification.date);
                if (dateValue == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, dateValue.longValue());
                }
                if (notification.duration == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, notification.duration.longValue());
                }
                String key = notification.key;
                if (key == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, key);
                }
                String image = notification.image;
                if (image == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, image);
                }
                // The icon is stored as a blob of whatever bytes fromIcon returns. A null result
                // stores NULL, and toIcon later receives null for that row.
                byte[] iconBytes = NotificationDaoImpl.this.iconConverter.fromIcon(notification.imageIcon);
                if (iconBytes == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindBlob(7, iconBytes);
                }
                // Booleans are stored as integers, with true written as 1 and false as 0.
                // getSystem's isSystem = 1 filter depends on this encoding.
                statement.bindLong(8, notification.isDismissable ? 1 : 0);
                statement.bindLong(9, notification.isRead ? 1 : 0);
                statement.bindLong(10, notification.isSystem ? 1 : 0);
                String link = notification.link;
                if (link == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, link);
                }
                String message = notification.message;
                if (message == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, message);
                }
                String subtitle = notification.subtitle;
                if (subtitle == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, subtitle);
                }
                String title = notification.title;
                if (title == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, title);
                }
                // The type is stored as the text that fromType returns. toType must be able to
                // read that text back when rows are mapped.
                String typeValue = NotificationDaoImpl.this.typeConverter.fromType(notification.type);
                if (typeValue == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, typeValue);
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Notification>(database) {
            @Override
            public String createQuery() {
                // Deleting an id that has no row removes nothing and raises no error.
                return "DELETE FROM `Notification` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Notification notification) {
                // Only the id is bound, because the WHERE clause is the whole statement.
                statement.bindLong(1, (long) notification.notificationId);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Notification>(database) {
            @Override
            public String createQuery() {
                // The SQL holds the same fifteen SET values as the insert, plus a sixteenth
                // parameter for the WHERE clause. OR ABORT makes a constraint conflict fail the
                // statement.
                return "UPDATE OR ABORT `Notification` SET `id` = ?,`channelId` = ?,`date` = ?,`duration` = ?,`key` = ?,`image` = ?,`imageIcon` = ?,`isDismissable` = ?,`isRead` = ?,`isSystem` = ?,`link` = ?,`message` = ?,`subtitle` = ?,`title` = ?,`type` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Notification notification) {
                // The id is written back to itself. With notificationId 7, indices 1 and 16 both
                // get 7, giving SET id = 7 ... WHERE id = 7, so this adapter never changes a row's
                // key.
                statement.bindLong(1, (long) notification.notificationId);
                if (notification.channelId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, notification.channelId.longValue());
                }
                Long dateValue = NotificationDaoImpl.this.dateConverter.toTimestamp(notification.date);
                if (dateValue == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, dateValue.longValue());
                }
                if (notification.duration == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, notification.duration.longValue());
                }
                String key = notification.key;
                if (key == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, key);
                }
                String image = notification.image;
                if (image == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, image);
                }
                byte[] iconBytes = NotificationDaoImpl.this.iconConverter.fromIcon(notification.imageIcon);
                if (iconBytes == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindBlob(7, iconBytes);
                }
                statement.bindLong(8, notification.isDismissable ? 1 : 0);
                statement.bindLong(9, notification.isRead ? 1 : 0);
                statement.bindLong(10, notification.isSystem ? 1 : 0);
                String link = notification.link;
                if (link == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, link);
                }
                String message = notification.message;
                if (message == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, message);
                }
                String subtitle = notification.subtitle;
                if (subtitle == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, subtitle);
                }
                String title = notification.title;
                if (title == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, title);
                }
                String typeValue = NotificationDaoImpl.this.typeConverter.fromType(notification.type);
                if (typeValue == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, typeValue);
                }
                // Index 16 fills the WHERE clause. A Notification whose id has no row updates
                // nothing.
                statement.bindLong(16, (long) notification.notificationId);
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes every row in a single statement, and the table itself remains.
                return "DELETE FROM Notification";
            }
        };
        this.deleteOlderThanStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Rows whose date is NULL never satisfy date < ?, and a NULL bound value matches
                // no rows, so neither case deletes anything.
                return "DELETE FROM Notification WHERE date < ?";
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM Notification WHERE id = ?";
            }
        };
    }

    @Override
    public Object delete(final List<Notification> list, Continuation<? super Unit> continuation) {
        // Passing true makes Room run the callable as transactional work on its coroutine
        // executor. The callable's return value completes the continuation.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() throws Exception {
                // Room's guard against running this blocking transaction from inside a suspending
                // transaction on a thread that does not hold it.
                NotificationDaoImpl.this.database.assertNotSuspendingTransaction();
                NotificationDaoImpl.this.database.beginTransaction();
                try {
                    // handleMultiple runs the delete once for each element. If any element throws,
                    // setTransactionSuccessful is skipped and endTransaction rolls back the rows
                    // already removed. Its count of deleted rows is discarded, and an empty list
                    // deletes nothing.
                    NotificationDaoImpl.this.deletionAdapter.handleMultiple(list);
                    NotificationDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NotificationDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() throws Exception {
                // The shared statement is acquired before the transaction and must be released on
                // both the success path and the failure path below.
                SupportSQLiteStatement statement = NotificationDaoImpl.this.deleteAllStatement.acquire();
                NotificationDaoImpl.this.database.assertNotSuspendingTransaction();
                NotificationDaoImpl.this.database.beginTransaction();
                Unit result;
                try {
                    statement.executeUpdateDelete();
                    NotificationDaoImpl.this.database.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } catch (Throwable throwable) {
                    NotificationDaoImpl.this.database.endTransaction();
                    NotificationDaoImpl.this.deleteAllStatement.release(statement);
                    throw throwable;
                }
                // Ending the transaction after setTransactionSuccessful commits it. The statement
                // is released only after that, so the next caller can reuse it.
                NotificationDaoImpl.this.database.endTransaction();
                SharedSQLiteStatement shared = NotificationDaoImpl.this.deleteAllStatement;
                shared.release(statement);
                return result;
            }
        }, continuation);
    }

    @Override
    public Object deleteOlderThan(final Date date, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() throws Exception {
                SupportSQLiteStatement statement = NotificationDaoImpl.this.deleteOlderThanStatement.acquire();
                // The cutoff goes through the same date converter as the stored column, so both
                // sides are compared in the same timestamp units. For example, a cutoff that
                // converts to 1000 removes rows whose date is 999 or less and keeps a row at 1000.
                Long dateValue = NotificationDaoImpl.this.dateConverter.toTimestamp(date);
                if (dateValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, dateValue.longValue());
                }
                // The statement is bound before the transaction begins. It runs only inside the
                // transaction.
                NotificationDaoImpl.this.database.assertNotSuspendingTransaction();
                NotificationDaoImpl.this.database.beginTransaction();
                Unit result;
                try {
                    statement.executeUpdateDelete();
                    NotificationDaoImpl.this.database.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } catch (Throwable throwable) {
                    NotificationDaoImpl.this.database.endTransaction();
                    NotificationDaoImpl.this.deleteOlderThanStatement.release(statement);
                    throw throwable;
                }
                NotificationDaoImpl.this.database.endTransaction();
                SharedSQLiteStatement shared = NotificationDaoImpl.this.deleteOlderThanStatement;
                shared.release(statement);
                return result;
            }
        }, continuation);
    }

    @Override
    public Object deleteById(final long id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() throws Exception {
                SupportSQLiteStatement statement = NotificationDaoImpl.this.deleteByIdStatement.acquire();
                // The acquired statement belongs to this call until it is released, so binding the
                // id before the transaction starts is not seen by other callers.
                statement.bindLong(1, id);
                NotificationDaoImpl.this.database.assertNotSuspendingTransaction();
                NotificationDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    NotificationDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NotificationDaoImpl.this.database.endTransaction();
                    SharedSQLiteStatement shared = NotificationDaoImpl.this.deleteByIdStatement;
                    shared.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<Notification>> continuation) {
        // The query comes from Room's pool outside the callable and is released in the finally
        // below, so each getAll call uses it for exactly one run.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Notification ORDER BY date DESC", 0);
        // Passing false means the read is not wrapped in a transaction.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable() {
            @Override
            public Object call() throws Exception {
                // The cursor is closed in the finally below. The returned list is therefore the
                // only result that outlives this call.
                Cursor cursor = DBUtil.query(NotificationDaoImpl.this.database, query, false, null);
                try {
                    // Column positions are looked up by name once, before the loop, and a missing
                    // column throws instead of reading the wrong field. Because the query uses
                    // SELECT *, the physical column order of the table does not matter here.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int channelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
                    int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                    int imageIconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageIcon");
                    int isDismissableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDismissable");
                    int isReadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isRead");
                    int isSystemIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSystem");
                    int linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link");
                    int messageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message");
                    int subtitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    // The list is presized to the row count. An empty table yields an empty list,
                    // not null.
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // id is read as a primitive. Each nullable column is checked with isNull
                        // first, so a NULL stays null instead of becoming 0 or a blank value.
                        long id = cursor.getLong(idIndex);
                        Long channelId = cursor.isNull(channelIdIndex) ? null : Long.valueOf(cursor.getLong(channelIdIndex));
                        // A NULL date passes null into fromTimestamp. Whatever the converter
                        // returns is stored on the Notification.
                        Date date = NotificationDaoImpl.this.dateConverter.fromTimestamp(cursor.isNull(dateIndex) ? null : Long.valueOf(cursor.getLong(dateIndex)));
                        Long duration = cursor.isNull(durationIndex) ? null : Long.valueOf(cursor.getLong(durationIndex));
                        String key = cursor.isNull(keyIndex) ? null : cursor.getString(keyIndex);
                        String image = cursor.isNull(imageIndex) ? null : cursor.getString(imageIndex);
                        // A NULL blob reaches toIcon as null. Any other value is handed over as
                        // the raw bytes that were stored.
                        byte[] iconBytes = cursor.isNull(imageIconIndex) ? null : cursor.getBlob(imageIconIndex);
                        Icon imageIcon = NotificationDaoImpl.this.iconConverter.toIcon(iconBytes);
                        // Any nonzero integer reads as true, so a stored 1 gives true and a stored
                        // 0 gives false.
                        boolean isDismissable = cursor.getInt(isDismissableIndex) != 0;
                        boolean isRead = cursor.getInt(isReadIndex) != 0;
                        boolean isSystem = cursor.getInt(isSystemIndex) != 0;
                        String link = cursor.isNull(linkIndex) ? null : cursor.getString(linkIndex);
                        String message = cursor.isNull(messageIndex) ? null : cursor.getString(messageIndex);
                        String subtitle = cursor.isNull(subtitleIndex) ? null : cursor.getString(subtitleIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        DeviceCommand type = NotificationDaoImpl.this.typeConverter.toType(cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex));
                        // The arguments follow the Notification constructor's order, which matches
                        // the column order used by the insert and update binders.
                        list.add(new Notification(id, channelId, date, duration, key, image, imageIcon, isDismissable, isRead, isSystem, link, message, subtitle, title, type));
                    }
                    return list;
                } finally {
                    // Closing the cursor and returning the query to the pool happen whether the
                    // mapping finishes or throws.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getSystem(Continuation<? super List<Notification>> continuation) {
        // Returns only rows whose isSystem was bound as 1, meaning notifications written with
        // isSystem true, newest first.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Notification WHERE isSystem = 1 ORDER BY date DESC", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable() {
            @Override
            public Object call() throws Exception {
                Cursor cursor = DBUtil.query(NotificationDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int channelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
                    int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                    int imageIconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageIcon");
                    int isDismissableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDismissable");
                    int isReadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isRead");
                    int isSystemIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSystem");
                    int linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link");
                    int messageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message");
                    int subtitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    // This row mapping repeats getAll's. A column added to the table must be added
                    // here, in getAll, in observeAll and in both binders.
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        Long channelId = cursor.isNull(channelIdIndex) ? null : Long.valueOf(cursor.getLong(channelIdIndex));
                        Date date = NotificationDaoImpl.this.dateConverter.fromTimestamp(cursor.isNull(dateIndex) ? null : Long.valueOf(cursor.getLong(dateIndex)));
                        Long duration = cursor.isNull(durationIndex) ? null : Long.valueOf(cursor.getLong(durationIndex));
                        String key = cursor.isNull(keyIndex) ? null : cursor.getString(keyIndex);
                        String image = cursor.isNull(imageIndex) ? null : cursor.getString(imageIndex);
                        byte[] iconBytes = cursor.isNull(imageIconIndex) ? null : cursor.getBlob(imageIconIndex);
                        Icon imageIcon = NotificationDaoImpl.this.iconConverter.toIcon(iconBytes);
                        boolean isDismissable = cursor.getInt(isDismissableIndex) != 0;
                        boolean isRead = cursor.getInt(isReadIndex) != 0;
                        boolean isSystem = cursor.getInt(isSystemIndex) != 0;
                        String link = cursor.isNull(linkIndex) ? null : cursor.getString(linkIndex);
                        String message = cursor.isNull(messageIndex) ? null : cursor.getString(messageIndex);
                        String subtitle = cursor.isNull(subtitleIndex) ? null : cursor.getString(subtitleIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        DeviceCommand type = NotificationDaoImpl.this.typeConverter.toType(cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex));
                        list.add(new Notification(id, channelId, date, duration, key, image, imageIcon, isDismissable, isRead, isSystem, link, message, subtitle, title, type));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<Notification>> observeAll() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Notification ORDER BY date DESC", 0);
        // The flow watches the Notification table. It runs call once when collected, then reruns
        // it and emits a fresh list after each change Room detects on that table. Passing false
        // means each read runs without a transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"Notification"}, new Callable() {
            // The query is shared by every emission, so it is only released once the callable is collected.
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public Object call() throws Exception {
                // Every emission opens and closes its own cursor. Only the query object persists
                // across runs.
                Cursor cursor = DBUtil.query(NotificationDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int channelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
                    int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                    int imageIconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageIcon");
                    int isDismissableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDismissable");
                    int isReadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isRead");
                    int isSystemIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSystem");
                    int linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link");
                    int messageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message");
                    int subtitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        Long channelId = cursor.isNull(channelIdIndex) ? null : Long.valueOf(cursor.getLong(channelIdIndex));
                        Date date = NotificationDaoImpl.this.dateConverter.fromTimestamp(cursor.isNull(dateIndex) ? null : Long.valueOf(cursor.getLong(dateIndex)));
                        Long duration = cursor.isNull(durationIndex) ? null : Long.valueOf(cursor.getLong(durationIndex));
                        String key = cursor.isNull(keyIndex) ? null : cursor.getString(keyIndex);
                        String image = cursor.isNull(imageIndex) ? null : cursor.getString(imageIndex);
                        byte[] iconBytes = cursor.isNull(imageIconIndex) ? null : cursor.getBlob(imageIconIndex);
                        Icon imageIcon = NotificationDaoImpl.this.iconConverter.toIcon(iconBytes);
                        boolean isDismissable = cursor.getInt(isDismissableIndex) != 0;
                        boolean isRead = cursor.getInt(isReadIndex) != 0;
                        boolean isSystem = cursor.getInt(isSystemIndex) != 0;
                        String link = cursor.isNull(linkIndex) ? null : cursor.getString(linkIndex);
                        String message = cursor.isNull(messageIndex) ? null : cursor.getString(messageIndex);
                        String subtitle = cursor.isNull(subtitleIndex) ? null : cursor.getString(subtitleIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        DeviceCommand type = NotificationDaoImpl.this.typeConverter.toType(cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex));
                        list.add(new Notification(id, channelId, date, duration, key, image, imageIcon, isDismissable, isRead, isSystem, link, message, subtitle, title, type));
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Object insert(final Notification notification, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() throws Exception {
                NotificationDaoImpl.this.database.assertNotSuspendingTransaction();
                NotificationDaoImpl.this.database.beginTransaction();
                try {
                    NotificationDaoImpl.this.insertionAdapter.insert(notification);
                    NotificationDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NotificationDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<Notification> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() throws Exception {
                NotificationDaoImpl.this.database.assertNotSuspendingTransaction();
                NotificationDaoImpl.this.database.beginTransaction();
                try {
                    // All elements are inserted in one transaction. If the third of five fails,
                    // ending without success rolls back the first two as well. An empty list
                    // commits with no rows added.
                    NotificationDaoImpl.this.insertionAdapter.insert(list);
                    NotificationDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NotificationDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object runTransaction(Continuation<? super Unit> continuation) {
        // withTransaction runs NotificationDao.transactionBody, with this DAO as its argument,
        // inside one suspending transaction. DAO calls that body makes join that transaction and
        // commit or roll back together.
        return RoomDatabaseKt.withTransaction(this.database, new Function1() {
            @Override
            public Object invoke(Object obj) {
                // The continuation Room supplies for the transaction block is passed on, so the
                // body suspends within the transaction's coroutine context.
                return NotificationDao.transactionBody(NotificationDaoImpl.this, (Continuation) obj);
            }
        }, continuation);
    }

    @Override
    public Object update(final List<Notification> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() throws Exception {
                NotificationDaoImpl.this.database.assertNotSuspendingTransaction();
                NotificationDaoImpl.this.database.beginTransaction();
                try {
                    // handleMultiple rewrites each element's row by id within one transaction. An
                    // element with no matching row changes nothing, and a failure on any element
                    // rolls back the whole batch.
                    NotificationDaoImpl.this.updateAdapter.handleMultiple(list);
                    NotificationDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NotificationDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object runListTransaction(final List<Notification> list, Continuation<? super Unit> continuation) {
        // Works like runTransaction, but also passes the caller's list through to
        // NotificationDao.listTransactionBody inside the single transaction.
        return RoomDatabaseKt.withTransaction(this.database, new Function1() {
            @Override
            public Object invoke(Object obj) {
                return NotificationDao.listTransactionBody(NotificationDaoImpl.this, list, (Continuation) obj);
            }
        }, continuation);
    }
}
