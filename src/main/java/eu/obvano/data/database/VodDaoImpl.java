/*
 * Stores, clears and looks up `Vod` rows in a Room database, and turns each row into a `Vod`
 * object and back again. Writes go through an insert-or-replace adapter that binds 21 columns in a
 * fixed order. Clearing uses one reusable DELETE statement. Reads select one row by id and map it
 * column by column back into a `Vod`. Each public method wraps its work in a `Callable` handed to
 * `CoroutinesRoom.execute` together with the caller's `Continuation`, so it runs as a suspend
 * call. One `DateConverter` is shared by the write and read paths, so the two `Date` fields are
 * turned into `Long` values and back the same way.
 */
package eu.obvano.data.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Date;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import dao.VodDao;

import app.model2.Vod;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import converters.DateConverter;

public final class VodDaoImpl extends VodDao {
    /**
     * Shared by the adapter, the DELETE statement and every query. All transactions in this class
     * begin and end on this object.
     */
    public final RoomDatabase database;

    /**
     * Holds one compiled INSERT statement that is reused for every `insert` call. It is built once
     * in the constructor.
     */
    public final EntityInsertionAdapter<Vod> insertionAdapter;

    /**
     * One instance serves both directions. `toTimestamp` is used when binding `released` and
     * `timestamp`, and `fromTimestamp` is used when reading them back in `getById`.
     */
    public final DateConverter dateConverter
            = new DateConverter();

    /**
     * Room pools the compiled statement behind this object. Each `acquire` must be paired with a
     * `release`, as `deleteAll` does in its finally block.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public VodDaoImpl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<Vod>(database) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indices 1 to 21 used in `bind` below.
                // Adding or moving a column means changing this list, the bind indices and the
                // reads in `getById` together. OR REPLACE means a row that clashes on a key
                // constraint is overwritten instead of failing the insert.
                return "INSERT OR REPLACE INTO `Vod` (`actors`,`categoryId`,`categoryName`,`description`,`directors`,`duration`,`episode`,`follow`,`genres`,`id`,`image`,`imageHeight`,`imageWidth`,`imdbId`,`imdbRating`,`isLocked`,`name`,`rating`,`released`,`season`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Vod value) {
                Vod _tmpEntity = (Vod) value;
                // Each nullable reference field is bound as SQL NULL when it is null, and as its
                // typed value otherwise.
                if (_tmpEntity.actors == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmpEntity.actors);
                }
                if (_tmpEntity.categoryId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, _tmpEntity.categoryId.longValue());
                }
                if (_tmpEntity.categoryName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmpEntity.categoryName);
                }
                if (_tmpEntity.description == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmpEntity.description);
                }
                if (_tmpEntity.directors == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmpEntity.directors);
                }
                // `duration` is bound without a null check because the code treats it as a
                // primitive, so it always has a value.
                stmt.bindLong(6, _tmpEntity.duration);
                if (_tmpEntity.episode == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmpEntity.episode.intValue());
                }
                if (_tmpEntity.follow == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmpEntity.follow.intValue());
                }
                if (_tmpEntity.genres == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmpEntity.genres);
                }
                // `id` is also bound with no null branch. It fills parameter 10, the `id` column
                // that `getById` filters on.
                stmt.bindLong(10, _tmpEntity.id);
                if (_tmpEntity.image == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmpEntity.image);
                }
                if (_tmpEntity.imageHeight == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, _tmpEntity.imageHeight.intValue());
                }
                if (_tmpEntity.imageWidth == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, _tmpEntity.imageWidth.intValue());
                }
                if (_tmpEntity.imdbId == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmpEntity.imdbId);
                }
                if (_tmpEntity.imdbRating == null) {
                    stmt.bindNull(15);
                } else {
                    // The `Float` is widened to a double for binding. `getById` reads it back with
                    // `getFloat`.
                    stmt.bindDouble(15, _tmpEntity.imdbRating.floatValue());
                }
                // The boolean is stored as 1 or 0. On reading, any non-zero value is taken as
                // true.
                final int _tmp = _tmpEntity.isLocked ? 1 : 0;
                stmt.bindLong(16, (long) _tmp);
                if (_tmpEntity.name == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmpEntity.name);
                }
                if (_tmpEntity.rating == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, _tmpEntity.rating.intValue());
                }
                // `released` is passed through the converter first. If the converter gives null,
                // the column is bound as NULL; otherwise its `Long` value is bound.
                final Long _tmp_1 = dateConverter.toTimestamp(_tmpEntity.released);
                if (_tmp_1 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindLong(19, _tmp_1);
                }
                if (_tmpEntity.season == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, _tmpEntity.season.intValue());
                }
                // `timestamp` follows the same converter path as `released`, into parameter 21.
                final Long _tmp_2 = dateConverter.toTimestamp(_tmpEntity.timestamp);
                if (_tmp_2 == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindLong(21, _tmp_2);
                }
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row in `Vod` is removed.
                final String _query = "DELETE FROM Vod";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final Vod vod, Continuation<? super Unit> $completion) {
        // The `true` argument asks Room to run the callable as a write in a transaction. The
        // `Object` return type is how a suspend function is seen from Java: it is either the
        // result or a suspension marker, with the real result delivered through `$completion`.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Room's guard that this blocking transaction is not being started from inside a
                // suspending transaction.
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    insertionAdapter.insert(vod);
                    // The transaction is only marked successful once the insert has returned. If
                    // `insert` throws, `endTransaction` in the finally block rolls the transaction
                    // back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is taken from the shared pool before the transaction starts. It is
                // handed back in the finally block after `endTransaction`, so it returns to the
                // pool even if the delete fails.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    // The count of deleted rows that this returns is ignored.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getById(final long id, Continuation<? super Vod> $completion) {
        // The query is pooled and has one argument slot. It is released in the inner finally
        // block. `LIMIT 1` means at most one row comes back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Vod WHERE id = ? LIMIT 1", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // A fresh signal is made for each call and passed to `CoroutinesRoom.execute`, which ties
        // it to the coroutine's cancellation.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // `false` runs the read outside a transaction.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Vod>() {
            @Override
            public Vod call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up by name, so the order of columns from `SELECT
                    // *` does not matter. A missing column throws here, before any row is read.
                    final int _cursorIndexOfActors = CursorUtil.getColumnIndexOrThrow(_cursor, "actors");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfDirectors = CursorUtil.getColumnIndexOrThrow(_cursor, "directors");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
                    final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
                    final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "imageHeight");
                    final int _cursorIndexOfImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "imageWidth");
                    final int _cursorIndexOfImdbId = CursorUtil.getColumnIndexOrThrow(_cursor, "imdbId");
                    final int _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(_cursor, "imdbRating");
                    final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
                    final int _cursorIndexOfReleased = CursorUtil.getColumnIndexOrThrow(_cursor, "released");
                    final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final Vod _result;
                    // When no row has the given id, `moveToFirst` returns false and the result is
                    // null.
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
                        // `duration` is read with no null check, matching the non-null binding on
                        // the write side.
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
                            // This is the read side of the double bound at parameter 15.
                            _tmpImdbRating = _cursor.getFloat(_cursorIndexOfImdbRating);
                        }
                        final boolean _tmpIsLocked;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsLocked);
                        // Example: stored values 1 and 2 both give true, and 0 gives false.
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
                            // The raw `Long` is read first and then handed to the converter. A
                            // NULL column reaches `fromTimestamp` as null.
                            _tmp_1 = _cursor.getLong(_cursorIndexOfReleased);
                        }
                        final Date _tmpReleased;
                        _tmpReleased = dateConverter.fromTimestamp(_tmp_1);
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
                        _tmpTimestamp = dateConverter.fromTimestamp(_tmp_2);
                        // The arguments follow the same field order as the INSERT column list.
                        _result = new Vod(_tmpActors,_tmpCategoryId,_tmpCategoryName,_tmpDescription,_tmpDirectors,_tmpDuration,_tmpEpisode,_tmpFollow,_tmpGenres,_tmpId,_tmpImage,_tmpImageHeight,_tmpImageWidth,_tmpImdbId,_tmpImdbRating,_tmpIsLocked,_tmpName,_tmpRating,_tmpReleased,_tmpSeason,_tmpTimestamp);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the pooled query released in the finally block, so
                    // both happen even if mapping a column throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
