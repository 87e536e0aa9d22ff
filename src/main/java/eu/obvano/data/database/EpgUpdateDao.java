package eu.obvano.data.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.bumptech.glide.load.engine.i_2;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.model2.EpgUpdate;

import y1.b0_2;
import y1.c0_2;
import y1.k_2;
import y1.o_2;
import y1.v_2;
import y1.y_2;

/**
 * DAO for `EpgUpdate` rows. Each row records the channel, the covered `from`/`to` range, and a
 * timestamp. All dates are bound as the `Long` produced by `dateConverter.e`, and a null `Long` is
 * bound as SQL NULL.
 */
public final class EpgUpdateDao extends dao.EpgUpdateDao {
    public final i_2 dateConverter = new i_2(15);
    public final v_2 database;

    public final o_2<EpgUpdate> insertionAdapter;

    public final c0_2 deleteAllStatement;

    public final c0_2 deleteByChannelStatement;

    public final c0_2 deleteBeforeStatement;

    public EpgUpdateDao(v_2 database) {
        this.database = database;
        this.insertionAdapter = new o_2<EpgUpdate>(database) {
            @Override
            public String b() {
                // `nullif(?, 0)` binds an id of 0 as NULL, so 0 means "no id given". OR ABORT
                // makes a nonzero id that clashes with an existing row fail the statement instead
                // of replacing it.
                return "INSERT OR ABORT INTO `EpgUpdate` (`channelId`,`from`,`id`,`timestamp`,`to`) VALUES (?,?,nullif(?, 0),?,?)";
            }

            @Override
            public void d(d2.f_2 stmt, EpgUpdate entity) {
                stmt.v(1, entity.channelId);
                Long _tmp;
                _tmp = dateConverter.e(entity.from);
                if (_tmp == null) {
                    stmt.n(2);
                } else {
                    stmt.v(2, _tmp);
                }
                stmt.v(3, entity.id);
                Long _tmp_1;
                _tmp_1 = dateConverter.e(entity.timestamp);
                if (_tmp_1 == null) {
                    stmt.n(4);
                } else {
                    stmt.v(4, _tmp_1);
                }
                Long _tmp_2;
                _tmp_2 = dateConverter.e(entity.to);
                if (_tmp_2 == null) {
                    stmt.n(5);
                } else {
                    stmt.v(5, _tmp_2);
                }
            }
        };
        this.deleteAllStatement = new c0_2(database) {
            @Override
            public String b() {
                return "DELETE FROM EpgUpdate";
            }
        };
        this.deleteByChannelStatement = new c0_2(database) {
            @Override
            public String b() {
                // Deletes a channel's rows whose range covers the given window: the row's `from`
                // <= `from` and `to` <= the row's `to`. For example, a row with 10..20 is deleted
                // for from=12, to=18, but kept for from=5. A null bound switches off its own half
                // of the test.
                return "DELETE FROM EpgUpdate WHERE channelId = ? AND (? IS NULL OR `from` <= ?) AND (? IS NULL OR ? <= `to`)";
            }
        };
        this.deleteBeforeStatement = new c0_2(database) {
            @Override
            public String b() {
                // The comparison is strict, so a row whose `to` equals the timestamp is kept. A
                // null timestamp binds NULL, and a comparison with NULL is never true, so nothing
                // is deleted.
                return "DELETE FROM EpgUpdate WHERE `to` < ?";
            }
        };
    }

    @Override
    public Object g(List<EpgUpdate> epgUpdates, qc.d_2<? super nc.j_2> continuation) {
        // The whole list is inserted inside one `h()`…`i()` bracket. Because of OR ABORT, a
        // clashing id throws, so `m()` is skipped for the batch.
        return k_2.b(database, true, new Callable<nc.j_2>() {
            @Override
            public nc.j_2 call() {
                database.a();
                database.h();
                try {
                    insertionAdapter.e(epgUpdates);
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
    public Object b(long channelId, Date from, Date to,
            qc.d_2<? super nc.j_2> continuation) {
        return k_2.b(database, true, new Callable<nc.j_2>() {
            @Override
            public nc.j_2 call() {
                // `from` fills slots 2 and 3, and `to` fills slots 4 and 5. Each value appears
                // twice because the SQL uses it once in the IS NULL test and once in the
                // comparison. All five slots must be bound before `J()` runs.
                d2.f_2 _stmt = deleteByChannelStatement.a();
                int _argIndex = 1;
                _stmt.v(_argIndex, channelId);
                _argIndex = 2;
                Long _tmp;
                _tmp = dateConverter.e(from);
                if (_tmp == null) {
                    _stmt.n(_argIndex);
                } else {
                    _stmt.v(_argIndex, _tmp);
                }
                _argIndex = 3;
                Long _tmp_1;
                _tmp_1 = dateConverter.e(from);
                if (_tmp_1 == null) {
                    _stmt.n(_argIndex);
                } else {
                    _stmt.v(_argIndex, _tmp_1);
                }
                _argIndex = 4;
                Long _tmp_2;
                _tmp_2 = dateConverter.e(to);
                if (_tmp_2 == null) {
                    _stmt.n(_argIndex);
                } else {
                    _stmt.v(_argIndex, _tmp_2);
                }
                _argIndex = 5;
                Long _tmp_3;
                _tmp_3 = dateConverter.e(to);
                if (_tmp_3 == null) {
                    _stmt.n(_argIndex);
                } else {
                    _stmt.v(_argIndex, _tmp_3);
                }
                database.a();
                database.h();
                try {
                    _stmt.J();
                    database.m();
                    return nc.j_2.a;
                } finally {
                    database.i();
                    deleteByChannelStatement.c(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object c(Date timestamp, qc.d_2<? super nc.j_2> continuation) {
        return k_2.b(database, true, new Callable<nc.j_2>() {
            @Override
            public nc.j_2 call() {
                d2.f_2 _stmt = deleteBeforeStatement.a();
                int _argIndex = 1;
                Long _tmp;
                _tmp = dateConverter.e(timestamp);
                if (_tmp == null) {
                    _stmt.n(_argIndex);
                } else {
                    _stmt.v(_argIndex, _tmp);
                }
                database.a();
                database.h();
                try {
                    _stmt.J();
                    database.m();
                    return nc.j_2.a;
                } finally {
                    database.i();
                    deleteBeforeStatement.c(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object d(long channelId, Date from, Date to,
            qc.d_2<? super Date> continuation) {
        // Returns the newest timestamp among rows that cover the window, or null if none match. A
        // null `from` or `to` drops that side of the coverage test. The bindings follow the same
        // five-slot layout as the delete.
        final String _sql = "SELECT timestamp FROM EpgUpdate WHERE channelId == ? AND (? IS NULL OR `from` <= ?) AND (? IS NULL OR ? <= `to`) ORDER BY timestamp DESC LIMIT 1";
        final b0_2 _statement = b0_2.a(_sql, 5);
        int _argIndex = 1;
        _statement.v(_argIndex, channelId);
        _argIndex = 2;
        Long _tmp;
        _tmp = dateConverter.e(from);
        if (_tmp == null) {
            _statement.n(_argIndex);
        } else {
            _statement.v(_argIndex, _tmp);
        }
        _argIndex = 3;
        Long _tmp_1;
        _tmp_1 = dateConverter.e(from);
        if (_tmp_1 == null) {
            _statement.n(_argIndex);
        } else {
            _statement.v(_argIndex, _tmp_1);
        }
        _argIndex = 4;
        Long _tmp_2;
        _tmp_2 = dateConverter.e(to);
        if (_tmp_2 == null) {
            _statement.n(_argIndex);
        } else {
            _statement.v(_argIndex, _tmp_2);
        }
        _argIndex = 5;
        Long _tmp_3;
        _tmp_3 = dateConverter.e(to);
        if (_tmp_3 == null) {
            _statement.n(_argIndex);
        } else {
            _statement.v(_argIndex, _tmp_3);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return k_2.a(database, false, _cancellationSignal, new Callable<Date>() {
            @Override
            public Date call() throws Exception {
                final Cursor _cursor = a2.c_2.b(database, _statement, false, null);
                try {
                    final Date _result;
                    if (_cursor.moveToFirst()) {
                        final Long _tmp_4;
                        if (_cursor.isNull(0)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(0);
                        }
                        // A NULL timestamp column is passed to `dateConverter.g` as null rather
                        // than 0.
                        _result = dateConverter.g(_tmp_4);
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
    public Object e(final List<Long> channelIds, final Date from, final Date to, qc.d_2<? super Date> continuation) {
        // Both overrides run the parent implementation through `y_2.b` with this database, so
        // every step of that implementation goes through that single call.
        return y_2.b(database, (continuation1) -> {
            return EpgUpdateDao.super.e(channelIds, from, to, (qc.d_2) continuation1);
        }, continuation);
    }

    @Override
    public Object h(final List<EpgUpdate> epgUpdates, qc.d_2<? super nc.j_2> continuation) {
        return y_2.b(database, (continuation1) -> {
            return EpgUpdateDao.super.h(epgUpdates, (qc.d_2) continuation1);
        }, continuation);
    }
}
