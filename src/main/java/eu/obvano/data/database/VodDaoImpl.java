package eu.obvano.data.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import d2.f_2;

import java.util.Date;
import java.util.concurrent.Callable;

import nc.j_2;

import qc.d_2;

import sb.VodDao;

import app.model2.Vod;

import y1.b0_2;
import y1.c0_2;
import y1.k_2;
import y1.o_2;
import y1.v_2;

/**
 * Room-style DAO for the Vod table. Every write runs inside its own transaction, and reads map one
 * cursor row back into a Vod.
 */
public final class VodDaoImpl extends VodDao {
    public final v_2 database;

    public final o_2<Vod> insertionAdapter;

    /**
     * A single converter instance maps Date values to Long values on write (e) and back on read
     * (g). Both directions must use the same converter so that stored values round-trip.
     */
    public final com.bumptech.glide.load.engine.i_2 dateConverter
            = new com.bumptech.glide.load.engine.i_2(15);

    public final c0_2 deleteAllStatement;

    public VodDaoImpl(v_2 database) {
        this.database = database;
        // The adapter binds one Vod to the 21 placeholders of its insert statement. Each bind
        // index must match the column's position in the column list returned by b(), not its
        // position in the Vod constructor.
        insertionAdapter = new o_2<Vod>(database) {
            @Override
            public String b() {
                // INSERT OR REPLACE makes a repeated id overwrite the existing row rather than
                // fail. Saving a Vod that is already stored therefore acts as an update.
                return "INSERT OR REPLACE INTO `Vod` (`actors`,`categoryId`,`categoryName`,`description`,`directors`,`duration`,`episode`,`follow`,`genres`,`id`,`image`,`imageHeight`,`imageWidth`,`imdbId`,`imdbRating`,`isLocked`,`name`,`rating`,`released`,`season`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(f_2 stmt, Object value) {
                Vod _tmpEntity = (Vod) value;
                // Nullable fields bind SQL NULL through n(index). A null value is never passed to
                // the typed binders.
                if (_tmpEntity.actors == null) {
                    stmt.n(1);
                } else {
                    stmt.i(1, _tmpEntity.actors);
                }
                if (_tmpEntity.categoryId == null) {
                    stmt.n(2);
                } else {
                    stmt.v(2, _tmpEntity.categoryId.longValue());
                }
                if (_tmpEntity.categoryName == null) {
                    stmt.n(3);
                } else {
                    stmt.i(3, _tmpEntity.categoryName);
                }
                if (_tmpEntity.description == null) {
                    stmt.n(4);
                } else {
                    stmt.i(4, _tmpEntity.description);
                }
                if (_tmpEntity.directors == null) {
                    stmt.n(5);
                } else {
                    stmt.i(5, _tmpEntity.directors);
                }
                // duration and id are primitives, so they are bound without a null check. These
                // columns always receive a value.
                stmt.v(6, _tmpEntity.duration);
                if (_tmpEntity.episode == null) {
                    stmt.n(7);
                } else {
                    stmt.v(7, _tmpEntity.episode.intValue());
                }
                if (_tmpEntity.follow == null) {
                    stmt.n(8);
                } else {
                    stmt.v(8, _tmpEntity.follow.intValue());
                }
                if (_tmpEntity.genres == null) {
                    stmt.n(9);
                } else {
                    stmt.i(9, _tmpEntity.genres);
                }
                stmt.v(10, _tmpEntity.id);
                if (_tmpEntity.image == null) {
                    stmt.n(11);
                } else {
                    stmt.i(11, _tmpEntity.image);
                }
                if (_tmpEntity.imageHeight == null) {
                    stmt.n(12);
                } else {
                    stmt.v(12, _tmpEntity.imageHeight.intValue());
                }
                if (_tmpEntity.imageWidth == null) {
                    stmt.n(13);
                } else {
                    stmt.v(13, _tmpEntity.imageWidth.intValue());
                }
                if (_tmpEntity.imdbId == null) {
                    stmt.n(14);
                } else {
                    stmt.i(14, _tmpEntity.imdbId);
                }
                if (_tmpEntity.imdbRating == null) {
                    stmt.n(15);
                } else {
                    // imdbRating is bound as a floating-point value, while the other numeric
                    // fields are bound as integers.
                    stmt.o(15, _tmpEntity.imdbRating.floatValue());
                }
                // SQLite has no boolean type, so isLocked is stored as 1 or 0. The read path
                // treats any nonzero value as true.
                final int _tmp = _tmpEntity.isLocked ? 1 : 0;
                stmt.v(16, (long) _tmp);
                if (_tmpEntity.name == null) {
                    stmt.n(17);
                } else {
                    stmt.i(17, _tmpEntity.name);
                }
                if (_tmpEntity.rating == null) {
                    stmt.n(18);
                } else {
                    stmt.v(18, _tmpEntity.rating.intValue());
                }
                // released and timestamp go through the date converter first. A null result is
                // stored as SQL NULL.
                final Long _tmp_1 = dateConverter.e(_tmpEntity.released);
                if (_tmp_1 == null) {
                    stmt.n(19);
                } else {
                    stmt.v(19, _tmp_1);
                }
                if (_tmpEntity.season == null) {
                    stmt.n(20);
                } else {
                    stmt.v(20, _tmpEntity.season.intValue());
                }
                final Long _tmp_2 = dateConverter.e(_tmpEntity.timestamp);
                if (_tmp_2 == null) {
                    stmt.n(21);
                } else {
                    stmt.v(21, _tmp_2);
                }
            }
        };
        // A reusable statement with no arguments that removes every Vod row in one step.
        deleteAllStatement = new c0_2(database) {
            @Override
            public String b() {
                final String _query = "DELETE FROM Vod";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final Vod vod, d_2<? super j_2> $completion) {
        // k_2.b runs the callable on the database's executor and suspends the caller until it
        // finishes. The true argument is the same one used for the other write path in this class.
        return k_2.b(database, true, new Callable<j_2>() {
            @Override
            public j_2 call() throws Exception {
                // The statement is begun, then marked successful with m() only after the insert
                // returns. The finally block ends it with i(), so an exception leaves m() uncalled
                // and the insert is not committed.
                database.a();
                database.h();
                try {
                    insertionAdapter.f(vod);
                    database.m();
                    return j_2.a;
                } finally {
                    database.i();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(d_2<? super j_2> $completion) {
        return k_2.b(database, true, new Callable<j_2>() {
            @Override
            public j_2 call() throws Exception {
                // The statement is acquired before the transaction begins. It is handed back with
                // c() in the finally block, after i(), so it is released even when execution
                // fails.
                final f_2 _stmt = deleteAllStatement.a();
                database.a();
                database.h();
                try {
                    _stmt.J();
                    database.m();
                    return j_2.a;
                } finally {
                    database.i();
                    deleteAllStatement.c(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getById(final long id, d_2<? super Vod> $completion) {
        // LIMIT 1 matches the single-row mapping below. Because id is the conflict key for INSERT
        // OR REPLACE, at most one row is expected anyway.
        final b0_2 _statement = b0_2.a("SELECT * FROM Vod WHERE id = ? LIMIT 1", 1);
        int _argIndex = 1;
        _statement.v(_argIndex, id);
        // The signal lets the query be cancelled along with the calling coroutine.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // This is a read, so the transaction flag is false, unlike the two write methods.
        return k_2.a(database, false, _cancellationSignal, new Callable<Vod>() {
            @Override
            public Vod call() throws Exception {
                final Cursor _cursor = a2.c_2.b(database, _statement, false, null);
                try {
                    // Column indices are looked up by name instead of assumed from SELECT *.
                    // Changing the table's column order therefore does not break the mapping.
                    final int _cursorIndexOfActors = a2.b_2.a(_cursor, "actors");
                    final int _cursorIndexOfCategoryId = a2.b_2.a(_cursor, "categoryId");
                    final int _cursorIndexOfCategoryName = a2.b_2.a(_cursor, "categoryName");
                    final int _cursorIndexOfDescription = a2.b_2.a(_cursor, "description");
                    final int _cursorIndexOfDirectors = a2.b_2.a(_cursor, "directors");
                    final int _cursorIndexOfDuration = a2.b_2.a(_cursor, "duration");
                    final int _cursorIndexOfEpisode = a2.b_2.a(_cursor, "episode");
                    final int _cursorIndexOfFollow = a2.b_2.a(_cursor, "follow");
                    final int _cursorIndexOfGenres = a2.b_2.a(_cursor, "genres");
                    final int _cursorIndexOfId = a2.b_2.a(_cursor, "id");
                    final int _cursorIndexOfImage = a2.b_2.a(_cursor, "image");
                    final int _cursorIndexOfImageHeight = a2.b_2.a(_cursor, "imageHeight");
                    final int _cursorIndexOfImageWidth = a2.b_2.a(_cursor, "imageWidth");
                    final int _cursorIndexOfImdbId = a2.b_2.a(_cursor, "imdbId");
                    final int _cursorIndexOfImdbRating = a2.b_2.a(_cursor, "imdbRating");
                    final int _cursorIndexOfIsLocked = a2.b_2.a(_cursor, "isLocked");
                    final int _cursorIndexOfName = a2.b_2.a(_cursor, "name");
                    final int _cursorIndexOfRating = a2.b_2.a(_cursor, "rating");
                    final int _cursorIndexOfReleased = a2.b_2.a(_cursor, "released");
                    final int _cursorIndexOfSeason = a2.b_2.a(_cursor, "season");
                    final int _cursorIndexOfTimestamp = a2.b_2.a(_cursor, "timestamp");
                    final Vod _result;
                    // No row yields null. A missing id is a normal result, not an error.
                    if (_cursor.moveToFirst()) {
                        final String _tmpActors;
                        if (_cursor.isNull(_cursorIndexOfActors)) {
                            _tmpActors = null;
                        } else {
                            _tmpActors = _cursor.getString(_cursorIndexOfActors);
                        }
                        final Long _tmpCategoryId;
                        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
                        }
                        final String _tmpCategoryName;
                        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                            _tmpCategoryName = null;
                        } else {
                            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpDirectors;
                        if (_cursor.isNull(_cursorIndexOfDirectors)) {
                            _tmpDirectors = null;
                        } else {
                            _tmpDirectors = _cursor.getString(_cursorIndexOfDirectors);
                        }
                        final int _tmpDuration;
                        // duration is read without an isNull check. A NULL in that column comes
                        // back as the cursor's default numeric value.
                        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                        final Integer _tmpEpisode;
                        if (_cursor.isNull(_cursorIndexOfEpisode)) {
                            _tmpEpisode = null;
                        } else {
                            _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
                        }
                        final Integer _tmpFollow;
                        if (_cursor.isNull(_cursorIndexOfFollow)) {
                            _tmpFollow = null;
                        } else {
                            _tmpFollow = _cursor.getInt(_cursorIndexOfFollow);
                        }
                        final String _tmpGenres;
                        if (_cursor.isNull(_cursorIndexOfGenres)) {
                            _tmpGenres = null;
                        } else {
                            _tmpGenres = _cursor.getString(_cursorIndexOfGenres);
                        }
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        final Integer _tmpImageHeight;
                        if (_cursor.isNull(_cursorIndexOfImageHeight)) {
                            _tmpImageHeight = null;
                        } else {
                            _tmpImageHeight = _cursor.getInt(_cursorIndexOfImageHeight);
                        }
                        final Integer _tmpImageWidth;
                        if (_cursor.isNull(_cursorIndexOfImageWidth)) {
                            _tmpImageWidth = null;
                        } else {
                            _tmpImageWidth = _cursor.getInt(_cursorIndexOfImageWidth);
                        }
                        final String _tmpImdbId;
                        if (_cursor.isNull(_cursorIndexOfImdbId)) {
                            _tmpImdbId = null;
                        } else {
                            _tmpImdbId = _cursor.getString(_cursorIndexOfImdbId);
                        }
                        final Float _tmpImdbRating;
                        if (_cursor.isNull(_cursorIndexOfImdbRating)) {
                            _tmpImdbRating = null;
                        } else {
                            _tmpImdbRating = _cursor.getFloat(_cursorIndexOfImdbRating);
                        }
                        final boolean _tmpIsLocked;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsLocked);
                        _tmpIsLocked = _tmp != 0;
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final Integer _tmpRating;
                        if (_cursor.isNull(_cursorIndexOfRating)) {
                            _tmpRating = null;
                        } else {
                            _tmpRating = _cursor.getInt(_cursorIndexOfRating);
                        }
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfReleased)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfReleased);
                        }
                        final Date _tmpReleased;
                        // g turns the stored Long back into a Date. A null Long is passed to it
                        // unchanged.
                        _tmpReleased = dateConverter.g(_tmp_1);
                        final Integer _tmpSeason;
                        if (_cursor.isNull(_cursorIndexOfSeason)) {
                            _tmpSeason = null;
                        } else {
                            _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
                        }
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfTimestamp);
                        }
                        final Date _tmpTimestamp;
                        _tmpTimestamp = dateConverter.g(_tmp_2);
                        _result = new Vod(_tmpActors,_tmpCategoryId,_tmpCategoryName,_tmpDescription,_tmpDirectors,_tmpDuration,_tmpEpisode,_tmpFollow,_tmpGenres,_tmpId,_tmpImage,_tmpImageHeight,_tmpImageWidth,_tmpImdbId,_tmpImdbRating,_tmpIsLocked,_tmpName,_tmpRating,_tmpReleased,_tmpSeason,_tmpTimestamp);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.f();
                }
            }
        }, $completion);
    }
}
