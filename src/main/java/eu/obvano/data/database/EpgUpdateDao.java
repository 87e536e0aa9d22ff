/*
 * Keeps EpgUpdate rows, each with a channel id, a from and to time range and a timestamp, and
 * answers which recorded update covers a given range. Dates become numbers through one shared
 * DateConverter before they are bound and become Date again when read. Writes and deletes each run
 * in their own transaction on Room's write path, while findBetween reads the newest timestamp
 * whose row covers the requested range. findLastUpdate and replace run inherited logic inside one
 * suspending transaction.
 */
package eu.obvano.data.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import converters.DateConverter;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.model2.EpgUpdate;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements the suspending methods declared by dao.EpgUpdateDao against the EpgUpdate table.
 */
public final class EpgUpdateDao extends dao.EpgUpdateDao {
    /**
     * Shared by all writes, deletes and reads here, so every date column and date argument is
     * stored and compared in the same numeric form.
     */
    public final DateConverter dateConverter = new DateConverter();
    public final RoomDatabase database;

    /**
     * Reused for every row inserted by insertAll.
     */
    public final EntityInsertionAdapter<EpgUpdate> insertionAdapter;

    public final SharedSQLiteStatement deleteAllStatement;

    public final SharedSQLiteStatement deleteByChannelStatement;

    public final SharedSQLiteStatement deleteBeforeStatement;

    public EpgUpdateDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<EpgUpdate>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a key conflict fail the statement; inside insertAll's transaction
                // that throws and rolls back the whole batch. nullif writes an id of 0 as NULL
                // instead of 0, so the database supplies the key value.
                return "INSERT OR ABORT INTO `EpgUpdate` (`channelId`,`from`,`id`,`timestamp`,`to`) VALUES (?,?,nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EpgUpdate entity) {
                stmt.bindLong(1, entity.channelId);
                Long _tmp;
                // A null date, or one the converter returns as null, is stored as SQL NULL.
                _tmp = dateConverter.toTimestamp(entity.from);
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, _tmp);
                }
                stmt.bindLong(3, entity.id);
                Long _tmp_1;
                _tmp_1 = dateConverter.toTimestamp(entity.timestamp);
                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp_1);
                }
                Long _tmp_2;
                _tmp_2 = dateConverter.toTimestamp(entity.to);
                if (_tmp_2 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp_2);
                }
            }
        };
        // Empties the whole table; used by clear.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM EpgUpdate";
            }
        };
        this.deleteByChannelStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Deletes rows of the channel whose range covers the given one: the row starts at
                // or before from and ends at or after to. Example: a row from 10 to 20 is removed
                // for from 12 and to 18, but kept for from 5. A null argument turns off its side
                // of the test.
                return "DELETE FROM EpgUpdate WHERE channelId = ? AND (? IS NULL OR `from` <= ?) AND (? IS NULL OR ? <= `to`)";
            }
        };
        this.deleteBeforeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // A null cutoff makes the comparison NULL for every row, so nothing is deleted.
                return "DELETE FROM EpgUpdate WHERE `to` < ?";
            }
        };
    }

    @Override
    public Object insertAll(List<EpgUpdate> epgUpdates, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    insertionAdapter.insert(epgUpdates);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object clear(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteWithChannelId(long channelId, Date from, Date to,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement _stmt = deleteByChannelStatement.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, channelId);
                _argIndex = 2;
                Long _tmp;
                _tmp = dateConverter.toTimestamp(from);
                if (_tmp == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, _tmp);
                }
                _argIndex = 3;
                Long _tmp_1;
                _tmp_1 = dateConverter.toTimestamp(from);
                if (_tmp_1 == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, _tmp_1);
                }
                _argIndex = 4;
                Long _tmp_2;
                _tmp_2 = dateConverter.toTimestamp(to);
                if (_tmp_2 == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, _tmp_2);
                }
                _argIndex = 5;
                Long _tmp_3;
                _tmp_3 = dateConverter.toTimestamp(to);
                if (_tmp_3 == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, _tmp_3);
                }
                // All arguments are bound before the transaction opens; the pooled statement is
                // released only after it closes.
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteByChannelStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteBefore(Date timestamp, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement _stmt = deleteBeforeStatement.acquire();
                int _argIndex = 1;
                Long _tmp;
                _tmp = dateConverter.toTimestamp(timestamp);
                if (_tmp == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, _tmp);
                }
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteBeforeStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object findBetween(long channelId, Date from, Date to,
            Continuation<? super Date> continuation) {
        // Sorting by timestamp descending with LIMIT 1 returns only the most recent matching
        // update.
        final String _sql = "SELECT timestamp FROM EpgUpdate WHERE channelId == ? AND (? IS NULL OR `from` <= ?) AND (? IS NULL OR ? <= `to`) ORDER BY timestamp DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, channelId);
        _argIndex = 2;
        Long _tmp;
        _tmp = dateConverter.toTimestamp(from);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp);
        }
        _argIndex = 3;
        Long _tmp_1;
        _tmp_1 = dateConverter.toTimestamp(from);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp_1);
        }
        _argIndex = 4;
        Long _tmp_2;
        _tmp_2 = dateConverter.toTimestamp(to);
        if (_tmp_2 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp_2);
        }
        _argIndex = 5;
        Long _tmp_3;
        _tmp_3 = dateConverter.toTimestamp(to);
        if (_tmp_3 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp_3);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Date>() {
            @Override
            public Date call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Date _result;
                    // Only column 0 is selected, so it is read by position; an empty result gives
                    // null.
                    if (_cursor.moveToFirst()) {
                        final Long _tmp_4;
                        if (_cursor.isNull(0)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(0);
                        }
                        _result = dateConverter.fromTimestamp(_tmp_4);
                    } else {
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
    public Object findLastUpdate(final List<Long> channelIds, final Date from, final Date to, Continuation<? super Date> continuation) {
        return RoomDatabaseKt.withTransaction(database, (continuation1) -> {
            return EpgUpdateDao.super.findLastUpdate(channelIds, from, to, (Continuation) continuation1);
        }, continuation);
    }

    @Override
    public Object replace(final List<EpgUpdate> epgUpdates, Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(database, (continuation1) -> {
            return EpgUpdateDao.super.replace(epgUpdates, (Continuation) continuation1);
        }, continuation);
    }
}
