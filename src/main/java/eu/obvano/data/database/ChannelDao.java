/*
 * Stores and reads TV channel rows in a SQLite table through Room, mapping each Channel entity to
 * sixteen columns and back. Writes go through one shared insertion adapter or a shared delete
 * statement, each run inside its own database transaction on Room's coroutine executor. Reads bind
 * their arguments to a pooled query, look up column positions by name, and rebuild Channel objects
 * column by column, using two converters for the category-id list and the channel type. replaceAll
 * runs inherited logic inside a single suspending transaction so its steps commit or roll back
 * together.
 */
package eu.obvano.data.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import converters.ChannelTypeConverter;
import converters.IdListConverter;

import app.model2.Channel;

import eu.obvano.data.model.ChannelType;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

/**
 * Implements the suspending DAO methods declared by dao.ChannelDao; each returns Object because it
 * is a Kotlin suspend function seen from Java, so the value is either the result or a suspension
 * marker handled through the continuation.
 */
public final class ChannelDao extends dao.ChannelDao {
    /**
     * Used only when reading: turns the stored type text back into a ChannelType. Writing does not
     * use it; bind maps the enum to text with its own switch.
     */
    public final ChannelTypeConverter typeConverter = new ChannelTypeConverter();
    /**
     * The one database every adapter, statement and query in this DAO is bound to; the constructor
     * takes it and the transactions below are opened on it.
     */
    public final RoomDatabase database;
    /**
     * Built once in the constructor and shared by insert and insertAll, so the INSERT statement is
     * compiled for this DAO and then reused.
     */
    public final EntityInsertionAdapter<Channel> insertionAdapter;
    /**
     * Used only when reading, to turn the stored categoryIds text back into a list of ids; writing
     * joins the list itself in bind.
     */
    public final IdListConverter idListConverter = new IdListConverter();

    /**
     * A reusable compiled DELETE; callers must acquire it and give it back with release, as
     * deleteAll does in its finally block.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * Must be given the database before any query runs, since the adapter and statement are
     * created here against it and are never replaced.
     */
    public ChannelDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Channel>(database) {
            @Override
            public String createQuery() {
                // The sixteen columns are listed in alphabetical order, and bind fills
                // placeholders 1 to 16 in that same order, so adding or moving a column means
                // changing both. OR REPLACE means a row that clashes on a primary or unique key is
                // replaced instead of making the insert fail.
                return "INSERT OR REPLACE INTO `Channel` (`categoryIds`,`customerRecordingLength`,`hasBroadcast`,`hasMulticast`,`hasUnicast`,`id`,`isLocked`,`isPinProtected`,`isRecordingAllowed`,`logo`,`name`,`number`,`order`,`rating`,`recordingLength`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Channel entity) {
                String _tmp;
                // Category ids are stored as one pipe-separated string.
                if (entity.categoryIds != null) {
                    // Joins with no prefix, no postfix and no length limit (-1), so a list of 3, 7
                    // and 12 is stored as the text 3|7|12; a null list is stored as SQL NULL
                    // rather than as text.
                    _tmp = CollectionsKt.joinToString(entity.categoryIds, "|", "", "", -1, "...", null);
                } else {
                    _tmp = null;
                }
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                // Primitive fields such as this one cannot be null, so they are bound directly
                // with no null check.
                stmt.bindLong(2, entity.customerRecordingLength);
                final int _tmp_1;
                // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for
                // false; the read side turns any non-zero value back into true.
                _tmp_1 = entity.hasBroadcast ? 1 : 0;
                stmt.bindLong(3, _tmp_1);
                final int _tmp_2;
                _tmp_2 = entity.hasMulticast ? 1 : 0;
                stmt.bindLong(4, _tmp_2);
                final int _tmp_3;
                _tmp_3 = entity.hasUnicast ? 1 : 0;
                stmt.bindLong(5, _tmp_3);
                // The id is always bound, so two Channel objects with the same id end up as one
                // row because of the OR REPLACE clause.
                stmt.bindLong(6, entity.id);
                final int _tmp_4;
                _tmp_4 = entity.isLocked ? 1 : 0;
                stmt.bindLong(7, _tmp_4);
                final int _tmp_5;
                _tmp_5 = entity.isPinProtected ? 1 : 0;
                stmt.bindLong(8, _tmp_5);
                final int _tmp_6;
                _tmp_6 = entity.isRecordingAllowed ? 1 : 0;
                stmt.bindLong(9, _tmp_6);
                if (entity.logo == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, entity.logo);
                }
                if (entity.name == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, entity.name);
                }
                stmt.bindLong(12, entity.number);
                stmt.bindLong(13, entity.order);
                // Rating is a boxed value, so a channel with no rating keeps NULL in the column
                // instead of 0, and the readers restore null from it.
                if (entity.rating == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, entity.rating);
                }
                stmt.bindLong(15, entity.recordingLength);
                // Each ChannelType is stored as lowercase text: Channel as channel, Radio as
                // radio, Unknown as unknown. A null type, or any constant not in the switch,
                // leaves the value null so the column gets NULL.
                String _tmp_7 = null;
                if (entity.type != null) {
                    switch (entity.type) {
                        case Channel:
                            _tmp_7 = "channel";
                            break;
                        case Radio:
                            _tmp_7 = "radio";
                            break;
                        case Unknown:
                            _tmp_7 = "unknown";
                            break;
                        default:
                            break;
                    }
                }
                if (_tmp_7 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, _tmp_7);
                }
            }
        };
        // Removes every channel row; it has no arguments, so the same compiled statement can be
        // reused without rebinding.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM Channel";
            }
        };
    }

    @Override
    public Object insert(Channel channel, Continuation<? super Unit> continuation) {
        // The true flag marks this as a write, so Room runs the callable on its transaction
        // executor and the suspending caller resumes when it finishes.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Fails at once if a suspending transaction is open but this thread does not
                // belong to it, since opening a blocking transaction here could deadlock.
                database.assertNotSuspendingTransaction();
                // The insert runs inside its own transaction; setTransactionSuccessful is reached
                // only if the insert does not throw, so a failure is rolled back.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(channel);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Always reached, so the transaction is closed on success and on exception;
                    // without setTransactionSuccessful first, this rolls the work back.
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(List<Channel> channels, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    // The adapter loops over the list and binds each entity in turn into the same
                    // compiled statement.
                    insertionAdapter.insert(channels);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is taken from the shared pool before the transaction opens and
                // handed back only after it closes.
                SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    // Runs the DELETE; the count of removed rows it returns is not used, so the
                    // method reports nothing about how many channels existed.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Release comes after endTransaction in the same finally block, so the pooled
                    // statement is returned even when the delete throws.
                    deleteAllStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object findAllAvailable(boolean includeBroadcast, boolean includeMulticast, Continuation<? super List<Channel>> continuation) {
        // In SQLite || joins values as text, so the 0/1 operands form strings such as 01 or 000,
        // and a string made only of zeros is the only false result in the WHERE clause; the effect
        // is a logical OR. Example with includeBroadcast false: a row with hasBroadcast 1 and
        // hasUnicast 0 gives 0, 00, then 000, so it is dropped; with hasUnicast 1 it gives 10,
        // then 010, so it stays. order is quoted with backticks because it is an SQL keyword.
        final String _sql = "SELECT * FROM Channel WHERE (? || ((hasBroadcast AND hasUnicast) || NOT hasBroadcast)) AND (? || ((hasMulticast AND hasUnicast) || NOT hasMulticast)) ORDER BY `order` ASC";
        // Takes a pooled query object sized for two arguments; it is given back by release in the
        // finally block after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Each include flag is bound as 1 or 0, matching how the boolean columns are stored.
        final int _tmp = includeBroadcast ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        final int _tmp_1 = includeMulticast ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp_1);
        // A new signal for each call, so cancelling one coroutine's read does not touch any other
        // query.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The false flag marks this as a read, so it runs without the transaction executor used
        // for the writes above.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<Channel>>() {
            @Override
            public List<Channel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up by name once before the loop, so the row
                    // mapping does not depend on the table's column order; a missing column throws
                    // here instead of giving wrong values.
                    final int _cursorIndexOfCategoryIds = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryIds");
                    final int _cursorIndexOfCustomerRecordingLength = CursorUtil.getColumnIndexOrThrow(_cursor, "customerRecordingLength");
                    final int _cursorIndexOfHasBroadcast = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBroadcast");
                    final int _cursorIndexOfHasMulticast = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMulticast");
                    final int _cursorIndexOfHasUnicast = CursorUtil.getColumnIndexOrThrow(_cursor, "hasUnicast");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
                    final int _cursorIndexOfIsPinProtected = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinProtected");
                    final int _cursorIndexOfIsRecordingAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecordingAllowed");
                    final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
                    final int _cursorIndexOfRecordingLength = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingLength");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    // Sized from the cursor's row count so the list does not have to grow while
                    // rows are added.
                    final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final List<Long> _tmpCategoryIds;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfCategoryIds)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfCategoryIds);
                        }
                        // The stored text, or null when the column is NULL, is passed as it is to
                        // idListConverter, which builds the list of ids.
                        _tmpCategoryIds = idListConverter.toIdList(_tmp_1);
                        final int _tmpCustomerRecordingLength;
                        _tmpCustomerRecordingLength = _cursor.getInt(_cursorIndexOfCustomerRecordingLength);
                        final boolean _tmpHasBroadcast;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfHasBroadcast);
                        // Any non-zero stored value counts as true, not just 1.
                        _tmpHasBroadcast = _tmp_2 != 0;
                        final boolean _tmpHasMulticast;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfHasMulticast);
                        _tmpHasMulticast = _tmp_3 != 0;
                        final boolean _tmpHasUnicast;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfHasUnicast);
                        _tmpHasUnicast = _tmp_4 != 0;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final boolean _tmpIsLocked;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsLocked);
                        _tmpIsLocked = _tmp_5 != 0;
                        final boolean _tmpIsPinProtected;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfIsPinProtected);
                        _tmpIsPinProtected = _tmp_6 != 0;
                        final boolean _tmpIsRecordingAllowed;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfIsRecordingAllowed);
                        _tmpIsRecordingAllowed = _tmp_7 != 0;
                        final String _tmpLogo;
                        if (_cursor.isNull(_cursorIndexOfLogo)) {
                            _tmpLogo = null;
                        } else {
                            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final int _tmpNumber;
                        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
                        final int _tmpOrder;
                        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        final Integer _tmpRating;
                        if (_cursor.isNull(_cursorIndexOfRating)) {
                            _tmpRating = null;
                        } else {
                            // The isNull check comes first because the column may be NULL; reading
                            // a number from it directly would not give back null.
                            _tmpRating = _cursor.getInt(_cursorIndexOfRating);
                        }
                        final int _tmpRecordingLength;
                        _tmpRecordingLength = _cursor.getInt(_cursorIndexOfRecordingLength);
                        final ChannelType _tmpType;
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfType);
                        }
                        // The raw text, or null, goes to typeConverter, so the mapping from stored
                        // text to enum depends entirely on that converter.
                        _tmpType = typeConverter.toType(_tmp_8);
                        // Constructor arguments follow the same alphabetical column order used by
                        // the INSERT, so a new column has to be added in every such list.
                        _result.add(new Channel(_tmpCategoryIds, _tmpCustomerRecordingLength, _tmpHasBroadcast, _tmpHasMulticast, _tmpHasUnicast, _tmpId, _tmpIsLocked, _tmpIsPinProtected, _tmpIsRecordingAllowed, _tmpLogo, _tmpName, _tmpNumber, _tmpOrder, _tmpRating, _tmpRecordingLength, _tmpType));
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the query is released, and both happen even when
                    // a column lookup or converter throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object findWithId(long channelId, Continuation<? super Channel> continuation) {
        final String _sql = "SELECT * FROM Channel WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, channelId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Channel>() {
            @Override
            public Channel call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfCategoryIds = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryIds");
                    final int _cursorIndexOfCustomerRecordingLength = CursorUtil.getColumnIndexOrThrow(_cursor, "customerRecordingLength");
                    final int _cursorIndexOfHasBroadcast = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBroadcast");
                    final int _cursorIndexOfHasMulticast = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMulticast");
                    final int _cursorIndexOfHasUnicast = CursorUtil.getColumnIndexOrThrow(_cursor, "hasUnicast");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
                    final int _cursorIndexOfIsPinProtected = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinProtected");
                    final int _cursorIndexOfIsRecordingAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecordingAllowed");
                    final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
                    final int _cursorIndexOfRecordingLength = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingLength");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final Channel _result;
                    // Only the first row is read; when the cursor is empty the result is null and
                    // no Channel is built.
                    if (_cursor.moveToFirst()) {
                        final List<Long> _tmpCategoryIds;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfCategoryIds)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCategoryIds);
                        }
                        _tmpCategoryIds = idListConverter.toIdList(_tmp);
                        final int _tmpCustomerRecordingLength;
                        _tmpCustomerRecordingLength = _cursor.getInt(_cursorIndexOfCustomerRecordingLength);
                        final boolean _tmpHasBroadcast;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfHasBroadcast);
                        _tmpHasBroadcast = _tmp_1 != 0;
                        final boolean _tmpHasMulticast;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfHasMulticast);
                        _tmpHasMulticast = _tmp_2 != 0;
                        final boolean _tmpHasUnicast;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfHasUnicast);
                        _tmpHasUnicast = _tmp_3 != 0;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final boolean _tmpIsLocked;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsLocked);
                        _tmpIsLocked = _tmp_4 != 0;
                        final boolean _tmpIsPinProtected;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsPinProtected);
                        _tmpIsPinProtected = _tmp_5 != 0;
                        final boolean _tmpIsRecordingAllowed;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfIsRecordingAllowed);
                        _tmpIsRecordingAllowed = _tmp_6 != 0;
                        final String _tmpLogo;
                        if (_cursor.isNull(_cursorIndexOfLogo)) {
                            _tmpLogo = null;
                        } else {
                            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final int _tmpNumber;
                        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
                        final int _tmpOrder;
                        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        final Integer _tmpRating;
                        if (_cursor.isNull(_cursorIndexOfRating)) {
                            _tmpRating = null;
                        } else {
                            _tmpRating = _cursor.getInt(_cursorIndexOfRating);
                        }
                        final int _tmpRecordingLength;
                        _tmpRecordingLength = _cursor.getInt(_cursorIndexOfRecordingLength);
                        final ChannelType _tmpType;
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfType);
                        }
                        _tmpType = typeConverter.toType(_tmp_7);
                        _result = new Channel(_tmpCategoryIds, _tmpCustomerRecordingLength, _tmpHasBroadcast, _tmpHasMulticast, _tmpHasUnicast, _tmpId, _tmpIsLocked, _tmpIsPinProtected, _tmpIsRecordingAllowed, _tmpLogo, _tmpName, _tmpNumber, _tmpOrder, _tmpRating, _tmpRecordingLength, _tmpType);
                    } else {
                        // An empty result gives null instead of throwing, so callers must handle a
                        // missing channel.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object findWithNumber(int number, Continuation<? super Channel> continuation) {
        final String _sql = "SELECT * FROM Channel WHERE number = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, number);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Channel>() {
            @Override
            public Channel call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfCategoryIds = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryIds");
                    final int _cursorIndexOfCustomerRecordingLength = CursorUtil.getColumnIndexOrThrow(_cursor, "customerRecordingLength");
                    final int _cursorIndexOfHasBroadcast = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBroadcast");
                    final int _cursorIndexOfHasMulticast = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMulticast");
                    final int _cursorIndexOfHasUnicast = CursorUtil.getColumnIndexOrThrow(_cursor, "hasUnicast");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
                    final int _cursorIndexOfIsPinProtected = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinProtected");
                    final int _cursorIndexOfIsRecordingAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecordingAllowed");
                    final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
                    final int _cursorIndexOfRecordingLength = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingLength");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final Channel _result;
                    // Same one-row mapping as findWithId; nothing in the query limits it to one
                    // row, but any further rows are ignored.
                    if (_cursor.moveToFirst()) {
                        final List<Long> _tmpCategoryIds;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfCategoryIds)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCategoryIds);
                        }
                        _tmpCategoryIds = idListConverter.toIdList(_tmp);
                        final int _tmpCustomerRecordingLength;
                        _tmpCustomerRecordingLength = _cursor.getInt(_cursorIndexOfCustomerRecordingLength);
                        final boolean _tmpHasBroadcast;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfHasBroadcast);
                        _tmpHasBroadcast = _tmp_1 != 0;
                        final boolean _tmpHasMulticast;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfHasMulticast);
                        _tmpHasMulticast = _tmp_2 != 0;
                        final boolean _tmpHasUnicast;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfHasUnicast);
                        _tmpHasUnicast = _tmp_3 != 0;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final boolean _tmpIsLocked;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsLocked);
                        _tmpIsLocked = _tmp_4 != 0;
                        final boolean _tmpIsPinProtected;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsPinProtected);
                        _tmpIsPinProtected = _tmp_5 != 0;
                        final boolean _tmpIsRecordingAllowed;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfIsRecordingAllowed);
                        _tmpIsRecordingAllowed = _tmp_6 != 0;
                        final String _tmpLogo;
                        if (_cursor.isNull(_cursorIndexOfLogo)) {
                            _tmpLogo = null;
                        } else {
                            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final int _tmpNumber;
                        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
                        final int _tmpOrder;
                        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        final Integer _tmpRating;
                        if (_cursor.isNull(_cursorIndexOfRating)) {
                            _tmpRating = null;
                        } else {
                            _tmpRating = _cursor.getInt(_cursorIndexOfRating);
                        }
                        final int _tmpRecordingLength;
                        _tmpRecordingLength = _cursor.getInt(_cursorIndexOfRecordingLength);
                        final ChannelType _tmpType;
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfType);
                        }
                        _tmpType = typeConverter.toType(_tmp_7);
                        _result = new Channel(_tmpCategoryIds, _tmpCustomerRecordingLength, _tmpHasBroadcast, _tmpHasMulticast, _tmpHasUnicast, _tmpId, _tmpIsLocked, _tmpIsPinProtected, _tmpIsRecordingAllowed, _tmpLogo, _tmpName, _tmpNumber, _tmpOrder, _tmpRating, _tmpRecordingLength, _tmpType);
                    } else {
                        // No channel with this number gives null.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object replaceAll(List<Channel> channels,
            Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(database, (continuation1) -> {
            // The lambda's continuation belongs to the transaction, so the inherited call suspends
            // inside it; the raw Continuation cast only matches the type that the inherited method
            // expects.
            return ChannelDao.super.replaceAll(channels, (Continuation) continuation1);
        }, continuation);
    }
}
