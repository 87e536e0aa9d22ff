package eu.obvano.data.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import converters.ChannelTypeConverter;

import app.model2.Channel;

import eu.obvano.data.model.ChannelType;

import y1.b0_2;
import y1.c0_2;
import y1.k_2;
import y1.o_2;
import y1.v_2;
import y1.y_2;

/**
 * Room-style DAO for the `Channel` table. Every method returns through a continuation, and writes
 * are routed through `k_2.b` with `true` while reads go through `k_2.a` with `false`.
 */
public final class ChannelDao extends dao.ChannelDao {
    public final ChannelTypeConverter typeConverter = new ChannelTypeConverter();
    public final v_2 database;
    public final o_2<Channel> insertionAdapter;
    public final androidx.constraintlayout.widget.g_2 idListConverter = new androidx.constraintlayout.widget.g_2(11);

    public final c0_2 deleteAllStatement;

    public ChannelDao(v_2 database) {
        this.database = database;
        this.insertionAdapter = new o_2<Channel>(database) {
            @Override
            public String b() {
                // INSERT OR REPLACE means a row that clashes on a unique or primary key constraint
                // is deleted and the new row is written in its place. Re-saving a channel
                // therefore overwrites it instead of failing. The order of the columns here fixes
                // the 1-based slot numbers used in `d` below.
                return "INSERT OR REPLACE INTO `Channel` (`categoryIds`,`customerRecordingLength`,`hasBroadcast`,`hasMulticast`,`hasUnicast`,`id`,`isLocked`,`isPinProtected`,`isRecordingAllowed`,`logo`,`name`,`number`,`order`,`rating`,`recordingLength`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(d2.f_2 stmt, Channel entity) {
                // Each slot number must match the position of its column in the INSERT column
                // list. Reordering the list without renumbering would write values into the wrong
                // columns.
                String _tmp;
                // Category ids are stored as one pipe-separated string.
                if (entity.categoryIds != null) {
                    _tmp = oc.j_2.K(entity.categoryIds, "|", null, null, 0, null, null, 62);
                } else {
                    _tmp = null;
                }
                if (_tmp == null) {
                    // A null list and a list whose joined form is null are both stored as SQL
                    // NULL.
                    stmt.n(1);
                } else {
                    stmt.i(1, _tmp);
                }
                // Integer fields that are not nullable are bound directly with no NULL check. The
                // nullable ones (logo, name, rating, type) each get an explicit NULL branch.
                stmt.v(2, entity.customerRecordingLength);
                final int _tmp_1;
                // Booleans are stored as 1 or 0. The readers turn any nonzero value back into
                // true.
                _tmp_1 = entity.hasBroadcast ? 1 : 0;
                stmt.v(3, _tmp_1);
                final int _tmp_2;
                _tmp_2 = entity.hasMulticast ? 1 : 0;
                stmt.v(4, _tmp_2);
                final int _tmp_3;
                _tmp_3 = entity.hasUnicast ? 1 : 0;
                stmt.v(5, _tmp_3);
                stmt.v(6, entity.id);
                final int _tmp_4;
                _tmp_4 = entity.isLocked ? 1 : 0;
                stmt.v(7, _tmp_4);
                final int _tmp_5;
                _tmp_5 = entity.isPinProtected ? 1 : 0;
                stmt.v(8, _tmp_5);
                final int _tmp_6;
                _tmp_6 = entity.isRecordingAllowed ? 1 : 0;
                stmt.v(9, _tmp_6);
                if (entity.logo == null) {
                    stmt.n(10);
                } else {
                    stmt.i(10, entity.logo);
                }
                if (entity.name == null) {
                    stmt.n(11);
                } else {
                    stmt.i(11, entity.name);
                }
                stmt.v(12, entity.number);
                stmt.v(13, entity.order);
                // Rating is the only nullable number, so a missing rating stays NULL rather than
                // becoming 0.
                if (entity.rating == null) {
                    stmt.n(14);
                } else {
                    stmt.v(14, entity.rating);
                }
                stmt.v(15, entity.recordingLength);
                // These strings must be exactly the ones `typeConverter.toType` accepts on read,
                // or a channel's type will not survive a round trip. A null type, or an enum
                // constant not listed here, is stored as NULL.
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
                    stmt.n(16);
                } else {
                    stmt.i(16, _tmp_7);
                }
            }
        };
        this.deleteAllStatement = new c0_2(database) {
            @Override
            public String b() {
                // Removes every channel row and has no filter. It is compiled once and reused
                // through `a()` / `c()`.
                return "DELETE FROM Channel";
            }
        };
    }

    @Override
    public Object e(Channel channel, qc.d_2<? super nc.j_2> continuation) {
        // Writes one channel. `database.m()` is reached only if the insert did not throw.
        // `database.i()` runs in `finally` either way, so a failed insert still closes off the
        // sequence started by `a()` and `h()`.
        return k_2.b(database, true, new Callable<nc.j_2>() {
            @Override
            public nc.j_2 call() {
                database.a();
                database.h();
                try {
                    insertionAdapter.f(channel);
                    database.m();
                    return nc.j_2.a;
                } finally {
                    database.i();
                }
            }
        }, continuation);
    }

    @Override
    public Object f(List<Channel> channels, qc.d_2<? super nc.j_2> continuation) {
        // Same sequence as the single insert, but the whole list is written inside one `h()`…`i()`
        // bracket. An exception part-way through means `m()` is skipped for the entire batch.
        return k_2.b(database, true, new Callable<nc.j_2>() {
            @Override
            public nc.j_2 call() {
                database.a();
                database.h();
                try {
                    insertionAdapter.e(channels);
                    database.m();
                    return nc.j_2.a;
                } finally {
                    database.i();
                }
            }
        }, continuation);
    }

    @Override
    public Object a(qc.d_2<? super nc.j_2> continuation) {
        // The statement is acquired before the bracket opens. It is handed back with `c(_stmt)`
        // only after `i()`, in `finally`, so it is returned even when the delete throws.
        return k_2.b(database, true, new Callable<nc.j_2>() {
            @Override
            public nc.j_2 call() {
                d2.f_2 _stmt = deleteAllStatement.a();
                database.a();
                database.h();
                try {
                    _stmt.J();
                    database.m();
                    return nc.j_2.a;
                } finally {
                    database.i();
                    deleteAllStatement.c(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object b(boolean includeBroadcast, boolean includeMulticast, qc.d_2<? super List<Channel>> continuation) {
        // Each flag works as an override. When a flag is 1, its clause is always true. When it is
        // 0, rows that have that transport are kept only if they also have unicast. For example,
        // with includeBroadcast = 0: a row with hasBroadcast=1, hasUnicast=0 is dropped;
        // hasBroadcast=1, hasUnicast=1 is kept; hasBroadcast=0 is kept. Results come back sorted
        // by `order` ascending.
        final String _sql = "SELECT * FROM Channel WHERE (? || ((hasBroadcast AND hasUnicast) || NOT hasBroadcast)) AND (? || ((hasMulticast AND hasUnicast) || NOT hasMulticast)) ORDER BY `order` ASC";
        final b0_2 _statement = b0_2.a(_sql, 2);
        int _argIndex = 1;
        // The flags are bound as 1 or 0 so that SQLite's `||` and AND see plain integers. Slot 1
        // belongs to the broadcast clause and slot 2 to the multicast clause, matching their order
        // in the SQL.
        final int _tmp = includeBroadcast ? 1 : 0;
        _statement.v(_argIndex, _tmp);
        _argIndex = 2;
        final int _tmp_1 = includeMulticast ? 1 : 0;
        _statement.v(_argIndex, _tmp_1);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return k_2.a(database, false, _cancellationSignal, new Callable<List<Channel>>() {
            @Override
            public List<Channel> call() throws Exception {
                final Cursor _cursor = a2.c_2.b(database, _statement, false, null);
                try {
                    // Column positions are looked up by name, so the `SELECT *` column order in
                    // the table does not matter to this mapping.
                    final int _cursorIndexOfCategoryIds = a2.b_2.a(_cursor, "categoryIds");
                    final int _cursorIndexOfCustomerRecordingLength = a2.b_2.a(_cursor, "customerRecordingLength");
                    final int _cursorIndexOfHasBroadcast = a2.b_2.a(_cursor, "hasBroadcast");
                    final int _cursorIndexOfHasMulticast = a2.b_2.a(_cursor, "hasMulticast");
                    final int _cursorIndexOfHasUnicast = a2.b_2.a(_cursor, "hasUnicast");
                    final int _cursorIndexOfId = a2.b_2.a(_cursor, "id");
                    final int _cursorIndexOfIsLocked = a2.b_2.a(_cursor, "isLocked");
                    final int _cursorIndexOfIsPinProtected = a2.b_2.a(_cursor, "isPinProtected");
                    final int _cursorIndexOfIsRecordingAllowed = a2.b_2.a(_cursor, "isRecordingAllowed");
                    final int _cursorIndexOfLogo = a2.b_2.a(_cursor, "logo");
                    final int _cursorIndexOfName = a2.b_2.a(_cursor, "name");
                    final int _cursorIndexOfNumber = a2.b_2.a(_cursor, "number");
                    final int _cursorIndexOfOrder = a2.b_2.a(_cursor, "order");
                    final int _cursorIndexOfRating = a2.b_2.a(_cursor, "rating");
                    final int _cursorIndexOfRecordingLength = a2.b_2.a(_cursor, "recordingLength");
                    final int _cursorIndexOfType = a2.b_2.a(_cursor, "type");
                    // The list is presized to the row count. An empty result returns an empty
                    // list, never null.
                    final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final List<Long> _tmpCategoryIds;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfCategoryIds)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfCategoryIds);
                        }
                        _tmpCategoryIds = idListConverter.p(_tmp_1);
                        final int _tmpCustomerRecordingLength;
                        // `getInt` on a NULL column gives 0 for SQLite cursors. Non-nullable
                        // numbers are read without an `isNull` check.
                        _tmpCustomerRecordingLength = _cursor.getInt(_cursorIndexOfCustomerRecordingLength);
                        final boolean _tmpHasBroadcast;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfHasBroadcast);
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
                        _tmpType = typeConverter.toType(_tmp_8);
                        _result.add(new Channel(_tmpCategoryIds, _tmpCustomerRecordingLength, _tmpHasBroadcast, _tmpHasMulticast, _tmpHasUnicast, _tmpId, _tmpIsLocked, _tmpIsPinProtected, _tmpIsRecordingAllowed, _tmpLogo, _tmpName, _tmpNumber, _tmpOrder, _tmpRating, _tmpRecordingLength, _tmpType));
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the statement is released, and both happen in
                    // `finally`, so cancelled or failed reads do not leak either one.
                    _cursor.close();
                    _statement.f();
                }
            }
        }, continuation);
    }

    @Override
    public Object c(long channelId, qc.d_2<? super Channel> continuation) {
        // Looks up one channel by id. If no row matches, the result is null.
        final String _sql = "SELECT * FROM Channel WHERE id = ?";
        final b0_2 _statement = b0_2.a(_sql, 1);
        int _argIndex = 1;
        _statement.v(_argIndex, channelId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return k_2.a(database, false, _cancellationSignal, new Callable<Channel>() {
            @Override
            public Channel call() throws Exception {
                final Cursor _cursor = a2.c_2.b(database, _statement, false, null);
                try {
                    final int _cursorIndexOfCategoryIds = a2.b_2.a(_cursor, "categoryIds");
                    final int _cursorIndexOfCustomerRecordingLength = a2.b_2.a(_cursor, "customerRecordingLength");
                    final int _cursorIndexOfHasBroadcast = a2.b_2.a(_cursor, "hasBroadcast");
                    final int _cursorIndexOfHasMulticast = a2.b_2.a(_cursor, "hasMulticast");
                    final int _cursorIndexOfHasUnicast = a2.b_2.a(_cursor, "hasUnicast");
                    final int _cursorIndexOfId = a2.b_2.a(_cursor, "id");
                    final int _cursorIndexOfIsLocked = a2.b_2.a(_cursor, "isLocked");
                    final int _cursorIndexOfIsPinProtected = a2.b_2.a(_cursor, "isPinProtected");
                    final int _cursorIndexOfIsRecordingAllowed = a2.b_2.a(_cursor, "isRecordingAllowed");
                    final int _cursorIndexOfLogo = a2.b_2.a(_cursor, "logo");
                    final int _cursorIndexOfName = a2.b_2.a(_cursor, "name");
                    final int _cursorIndexOfNumber = a2.b_2.a(_cursor, "number");
                    final int _cursorIndexOfOrder = a2.b_2.a(_cursor, "order");
                    final int _cursorIndexOfRating = a2.b_2.a(_cursor, "rating");
                    final int _cursorIndexOfRecordingLength = a2.b_2.a(_cursor, "recordingLength");
                    final int _cursorIndexOfType = a2.b_2.a(_cursor, "type");
                    final Channel _result;
                    // Only the first row is mapped. With no match, the method yields null.
                    if (_cursor.moveToFirst()) {
                        final List<Long> _tmpCategoryIds;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfCategoryIds)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCategoryIds);
                        }
                        _tmpCategoryIds = idListConverter.p(_tmp);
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
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.f();
                }
            }
        }, continuation);
    }

    @Override
    public Object d(int number, qc.d_2<? super Channel> continuation) {
        // Looks up a channel by its `number`. The query has no ORDER BY. If several rows share a
        // number, whichever row the cursor returns first is the one used.
        final String _sql = "SELECT * FROM Channel WHERE number = ?";
        final b0_2 _statement = b0_2.a(_sql, 1);
        int _argIndex = 1;
        _statement.v(_argIndex, number);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return k_2.a(database, false, _cancellationSignal, new Callable<Channel>() {
            @Override
            public Channel call() throws Exception {
                final Cursor _cursor = a2.c_2.b(database, _statement, false, null);
                try {
                    final int _cursorIndexOfCategoryIds = a2.b_2.a(_cursor, "categoryIds");
                    final int _cursorIndexOfCustomerRecordingLength = a2.b_2.a(_cursor, "customerRecordingLength");
                    final int _cursorIndexOfHasBroadcast = a2.b_2.a(_cursor, "hasBroadcast");
                    final int _cursorIndexOfHasMulticast = a2.b_2.a(_cursor, "hasMulticast");
                    final int _cursorIndexOfHasUnicast = a2.b_2.a(_cursor, "hasUnicast");
                    final int _cursorIndexOfId = a2.b_2.a(_cursor, "id");
                    final int _cursorIndexOfIsLocked = a2.b_2.a(_cursor, "isLocked");
                    final int _cursorIndexOfIsPinProtected = a2.b_2.a(_cursor, "isPinProtected");
                    final int _cursorIndexOfIsRecordingAllowed = a2.b_2.a(_cursor, "isRecordingAllowed");
                    final int _cursorIndexOfLogo = a2.b_2.a(_cursor, "logo");
                    final int _cursorIndexOfName = a2.b_2.a(_cursor, "name");
                    final int _cursorIndexOfNumber = a2.b_2.a(_cursor, "number");
                    final int _cursorIndexOfOrder = a2.b_2.a(_cursor, "order");
                    final int _cursorIndexOfRating = a2.b_2.a(_cursor, "rating");
                    final int _cursorIndexOfRecordingLength = a2.b_2.a(_cursor, "recordingLength");
                    final int _cursorIndexOfType = a2.b_2.a(_cursor, "type");
                    final Channel _result;
                    // Any further rows with the same number are ignored. If no row matches, the
                    // result is null.
                    if (_cursor.moveToFirst()) {
                        final List<Long> _tmpCategoryIds;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfCategoryIds)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCategoryIds);
                        }
                        _tmpCategoryIds = idListConverter.p(_tmp);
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
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.f();
                }
            }
        }, continuation);
    }

    @Override
    public Object g(List<Channel> channels,
            qc.d_2<? super nc.j_2> continuation) {
        // Runs the inherited `g` through `y_2.b` with this database. All the steps of the parent's
        // implementation then go through that single call rather than each on its own.
        return y_2.b(database, (continuation1) -> {
            return ChannelDao.super.g(channels, (qc.d_2) continuation1);
        }, continuation);
    }
}
