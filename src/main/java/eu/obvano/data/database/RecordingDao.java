/*
 * Persists Recording rows in a Room database and reads one back by eventId, with each method
 * taking a Continuation and running through CoroutinesRoom.execute. The constructor prepares an
 * insertion adapter, whose bind step writes 26 columns in a fixed order, and a shared delete-all
 * statement, and insert and deleteAll use them inside a transaction. getByEventId builds a new
 * one-parameter query on each call and rebuilds a Recording from the first matching row, or
 * returns null. Date fields pass through the converters instance in both directions: toTimestamp
 * when writing end, start and timestamp, and fromTimestamp when reading them back.
 */
package eu.obvano.data.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import converters.DateConverter;

import java.util.Date;
import java.util.concurrent.Callable;

import app.model2.Recording;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class RecordingDao extends dao.RecordingDao {
   public final RoomDatabase __db;
   /**
    * Built once in the constructor and reused by every insert call, so its bind method must keep
    * each index aligned with the column list in createQuery.
    */
   public final EntityInsertionAdapter<Recording> __insertionAdapterOfRecording;
   /**
    * Lets repeated deleteAll calls reuse one compiled DELETE, and each use pairs acquire with
    * release.
    */
   public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
   // Converts between Date and its Long column value
   public final DateConverter converters = new DateConverter();

   public RecordingDao(RoomDatabase __db) {
      super();
      this.__db = __db;
      this.__insertionAdapterOfRecording = new EntityInsertionAdapter<Recording>(__db) {
         @Override
         public String createQuery() {
            // Columns are listed alphabetically, and the 26 placeholders map to them by position:
            // bind index 1 is actors, 7 is end, 12 is id and 26 is title. Adding or reordering a
            // column means changing this list, the bind indices and the read side in getByEventId
            // together.
            return "INSERT OR REPLACE INTO `Recording` (`actors`,`categoryId`,`categoryName`,`channelId`,`description`,`directors`,`end`,`episode`,`eventId`,`follow`,`genres`,`id`,`image`,`imageHeight`,`imageWidth`,`imdbId`,`imdbRating`,`isDeviceTypeAllowed`,`isPlayable`,`origin`,`rating`,`released`,`start`,`subtitle`,`timestamp`,`title`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, Recording value) {
            // Each nullable field is checked first so that a null becomes SQL NULL through
            // bindNull instead of reaching bindString or bindLong.
            if (value.actors == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.actors);
            }

            if (value.categoryId == null) {
               stmt.bindNull(2);
            } else {
               // categoryId is a Long here, so it is unboxed only after the null check has ruled
               // out null.
               stmt.bindLong(2, value.categoryId);
            }

            if (value.categoryName == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.categoryName);
            }

            // channelId, eventId and id are bound without a null branch, so columns 4, 9 and 12
            // get a number on every insert.
            stmt.bindLong(4, value.channelId);
            if (value.description == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.description);
            }

            if (value.directors == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, value.directors);
            }

            // The converter turns the Date into a Long, and whenever it yields null, column 7 gets
            // NULL instead.
            Long _tmp = RecordingDao.this.converters.toTimestamp(value.end);
            if (_tmp == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindLong(7, _tmp);
            }

            if (value.episode == null) {
               stmt.bindNull(8);
            } else {
               stmt.bindString(8, value.episode);
            }

            stmt.bindLong(9, value.eventId);
            if (value.follow == null) {
               stmt.bindNull(10);
            } else {
               // Integer fields are unboxed and widened to long because the statement binds
               // integers only through bindLong, so a follow of 3 is stored as 3L.
               stmt.bindLong(10, (long)value.follow.intValue());
            }

            if (value.genres == null) {
               stmt.bindNull(11);
            } else {
               stmt.bindString(11, value.genres);
            }

            stmt.bindLong(12, value.id);
            if (value.image == null) {
               stmt.bindNull(13);
            } else {
               stmt.bindString(13, value.image);
            }

            if (value.imageHeight == null) {
               stmt.bindNull(14);
            } else {
               stmt.bindLong(14, (long)value.imageHeight.intValue());
            }

            if (value.imageWidth == null) {
               stmt.bindNull(15);
            } else {
               stmt.bindLong(15, (long)value.imageWidth.intValue());
            }

            if (value.imdbId == null) {
               stmt.bindNull(16);
            } else {
               stmt.bindString(16, value.imdbId);
            }

            if (value.imdbRating == null) {
               stmt.bindNull(17);
            } else {
               // The Float is widened to double for bindDouble. 7.5f becomes exactly 7.5, while
               // 7.1f is stored as the double nearest that float, about 7.099999904632568.
               stmt.bindDouble(17, (double)value.imdbRating.floatValue());
            }

            // Booleans are stored as 1 for true and 0 for false in columns 18 and 19, and _tmpFlag
            // is reused for both.
            int _tmpFlag = value.isDeviceTypeAllowed ? 1 : 0;
            stmt.bindLong(18, (long)_tmpFlag);
            _tmpFlag = value.isPlayable ? 1 : 0;
            stmt.bindLong(19, (long)_tmpFlag);
            if (value.origin == null) {
               stmt.bindNull(20);
            } else {
               stmt.bindString(20, value.origin);
            }

            if (value.rating == null) {
               stmt.bindNull(21);
            } else {
               stmt.bindLong(21, (long)value.rating.intValue());
            }

            if (value.released == null) {
               stmt.bindNull(22);
            } else {
               stmt.bindString(22, value.released);
            }

            // _tmp is reused for start in column 23 and timestamp in column 25, and is reassigned
            // from the converter before each null check, so no earlier value carries over.
            _tmp = RecordingDao.this.converters.toTimestamp(value.start);
            if (_tmp == null) {
               stmt.bindNull(23);
            } else {
               stmt.bindLong(23, _tmp);
            }

            if (value.subtitle == null) {
               stmt.bindNull(24);
            } else {
               stmt.bindString(24, value.subtitle);
            }

            _tmp = RecordingDao.this.converters.toTimestamp(value.timestamp);
            if (_tmp == null) {
               stmt.bindNull(25);
            } else {
               stmt.bindLong(25, _tmp);
            }

            if (value.title == null) {
               stmt.bindNull(26);
            } else {
               stmt.bindString(26, value.title);
            }

         }
      };
      // Deletes every Recording row, since the statement has no WHERE clause.
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            String _query = "DELETE FROM Recording";
            return _query;
         }
      };
   }

   @Override
   public Object getByEventId(final long eventId, Continuation<? super Recording> $completion) {
      String _sql = "SELECT * FROM Recording WHERE eventId = ? LIMIT 1";
      // The query comes from a pool sized for one argument and is released in the finally block
      // below.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, eventId);
      // The signal lets cancelling the calling coroutine abort the running query.
      CancellationSignal _cancellationSignal = new CancellationSignal();
      // false runs the read outside a transaction, unlike insert and deleteAll.
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<Recording>() {
         @Override
         public Recording call() throws Exception {
            Cursor _cursor = DBUtil.query(RecordingDao.this.__db, _statement, false, null);
            // _result is declared outside the try so it can be returned after the finally block
            // has closed the cursor and released the query.
            Recording _result;
            try {
               // Column positions are looked up by name once before reading. If any of the 26
               // names is missing from the result, getColumnIndexOrThrow throws, and the finally
               // block still closes the cursor and releases the statement.
               int _cursorIndexOfActors = CursorUtil.getColumnIndexOrThrow(_cursor, "actors");
               int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
               int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
               int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
               int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
               int _cursorIndexOfDirectors = CursorUtil.getColumnIndexOrThrow(_cursor, "directors");
               int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
               int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
               int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
               int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
               int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
               int _cursorIndexOfImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "imageHeight");
               int _cursorIndexOfImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "imageWidth");
               int _cursorIndexOfImdbId = CursorUtil.getColumnIndexOrThrow(_cursor, "imdbId");
               int _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(_cursor, "imdbRating");
               int _cursorIndexOfIsDeviceTypeAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeviceTypeAllowed");
               int _cursorIndexOfIsPlayable = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlayable");
               int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
               int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
               int _cursorIndexOfReleased = CursorUtil.getColumnIndexOrThrow(_cursor, "released");
               int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
               int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
               int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
               int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               // LIMIT 1 yields at most one row, and with no ORDER BY the query does not fix which
               // row comes back when several share the eventId. An empty result makes moveToFirst
               // false, and the method returns null.
               if (_cursor.moveToFirst()) {
                  // Each nullable column is tested with isNull before reading, because getString,
                  // getLong or getInt cannot express NULL; a NULL categoryId stays null rather
                  // than becoming a number.
                  String _tmpActors = _cursor.isNull(_cursorIndexOfActors) ? null : _cursor.getString(_cursorIndexOfActors);
                  Long _tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCategoryId));
                  String _tmpCategoryName = _cursor.isNull(_cursorIndexOfCategoryName) ? null : _cursor.getString(_cursorIndexOfCategoryName);
                  // channelId, eventId and id are read as plain longs with no isNull test,
                  // matching the insert side, which always writes them.
                  long _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
                  String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                  String _tmpDirectors = _cursor.isNull(_cursorIndexOfDirectors) ? null : _cursor.getString(_cursorIndexOfDirectors);
                  Long _tmpEndValue = _cursor.isNull(_cursorIndexOfEnd) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfEnd));
                  // The Long handed to fromTimestamp is null whenever the end column was NULL, so
                  // the converter decides what that becomes.
                  Date _tmpEnd = RecordingDao.this.converters.fromTimestamp(_tmpEndValue);
                  String _tmpEpisode = _cursor.isNull(_cursorIndexOfEpisode) ? null : _cursor.getString(_cursorIndexOfEpisode);
                  long _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
                  Integer _tmpFollow = _cursor.isNull(_cursorIndexOfFollow) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfFollow));
                  String _tmpGenres = _cursor.isNull(_cursorIndexOfGenres) ? null : _cursor.getString(_cursorIndexOfGenres);
                  long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  String _tmpImage;
                  if (_cursor.isNull(_cursorIndexOfImage)) {
                     _tmpImage = null;
                  } else {
                     _tmpImage = _cursor.getString(_cursorIndexOfImage);
                  }

                  Integer _tmpImageHeight;
                  if (_cursor.isNull(_cursorIndexOfImageHeight)) {
                     _tmpImageHeight = null;
                  } else {
                     _tmpImageHeight = _cursor.getInt(_cursorIndexOfImageHeight);
                  }

                  Integer _tmpImageWidth;
                  if (_cursor.isNull(_cursorIndexOfImageWidth)) {
                     _tmpImageWidth = null;
                  } else {
                     _tmpImageWidth = _cursor.getInt(_cursorIndexOfImageWidth);
                  }

                  String _tmpImdbId;
                  if (_cursor.isNull(_cursorIndexOfImdbId)) {
                     _tmpImdbId = null;
                  } else {
                     _tmpImdbId = _cursor.getString(_cursorIndexOfImdbId);
                  }

                  Float _tmpImdbRating;
                  if (_cursor.isNull(_cursorIndexOfImdbRating)) {
                     _tmpImdbRating = null;
                  } else {
                     // getFloat narrows the stored double back to float, so a value bound from
                     // 7.1f reads back as 7.1f.
                     _tmpImdbRating = _cursor.getFloat(_cursorIndexOfImdbRating);
                  }

                  boolean _tmpIsDeviceTypeAllowed;
                  // Any nonzero integer reads as true. The 1 and 0 written by insert therefore
                  // round-trip, and a stored 2 would also read as true.
                  if (_cursor.getInt(_cursorIndexOfIsDeviceTypeAllowed) != 0) {
                     _tmpIsDeviceTypeAllowed = true;
                  } else {
                     _tmpIsDeviceTypeAllowed = false;
                  }

                  boolean _tmpIsPlayable;
                  if (_cursor.getInt(_cursorIndexOfIsPlayable) != 0) {
                     _tmpIsPlayable = true;
                  } else {
                     _tmpIsPlayable = false;
                  }

                  String _tmpOrigin;
                  if (_cursor.isNull(_cursorIndexOfOrigin)) {
                     _tmpOrigin = null;
                  } else {
                     _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
                  }

                  Integer _tmpRating;
                  if (_cursor.isNull(_cursorIndexOfRating)) {
                     _tmpRating = null;
                  } else {
                     _tmpRating = _cursor.getInt(_cursorIndexOfRating);
                  }

                  String _tmpReleased;
                  if (_cursor.isNull(_cursorIndexOfReleased)) {
                     _tmpReleased = null;
                  } else {
                     _tmpReleased = _cursor.getString(_cursorIndexOfReleased);
                  }

                  Long _tmpStartValue = _cursor.isNull(_cursorIndexOfStart) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfStart));
                  // start follows the same path as end: a nullable Long from column 23 goes
                  // through fromTimestamp.
                  Date _tmpStart = RecordingDao.this.converters.fromTimestamp(_tmpStartValue);
                  String _tmpSubtitle;
                  if (_cursor.isNull(_cursorIndexOfSubtitle)) {
                     _tmpSubtitle = null;
                  } else {
                     _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
                  }

                  Long _tmpTimestampValue = _cursor.isNull(_cursorIndexOfTimestamp) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfTimestamp));
                  // timestamp is read the same way from column 25, so the three Date fields share
                  // one conversion rule on both write and read.
                  Date _tmpTimestamp = RecordingDao.this.converters.fromTimestamp(_tmpTimestampValue);
                  String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                  // Arguments follow the same alphabetical order as the insert column list.
                  // Swapping two arguments of the same type, such as categoryName and description,
                  // would still compile but would put each value in the other field.
                  _result = new Recording(_tmpActors, _tmpCategoryId, _tmpCategoryName, _tmpChannelId, _tmpDescription, _tmpDirectors, _tmpEnd, _tmpEpisode, _tmpEventId, _tmpFollow, _tmpGenres, _tmpId, _tmpImage, _tmpImageHeight, _tmpImageWidth,
                          _tmpImdbId, _tmpImdbRating, _tmpIsDeviceTypeAllowed, _tmpIsPlayable, _tmpOrigin, _tmpRating, _tmpReleased, _tmpStart, _tmpSubtitle, _tmpTimestamp, _tmpTitle);
               } else {
                  _result = null;
               }
            } finally {
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, $completion);
   }

   @Override
   public Object insert(final Recording recording, Continuation<? super Unit> $completion) {
      // true runs the work in the database's transaction context, matching the explicit
      // transaction opened inside.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // setTransactionSuccessful is reached only when the insert returns normally, so an
            // exception leaves it unset and endTransaction rolls the row back.
            RecordingDao.this.__db.beginTransaction();

            try {
               RecordingDao.this.__insertionAdapterOfRecording.insert(recording);
               RecordingDao.this.__db.setTransactionSuccessful();
               Unit _result = Unit.INSTANCE;
               return _result;
            } finally {
               RecordingDao.this.__db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object deleteAll(Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // The shared statement is acquired before the transaction begins and released after
            // endTransaction in the finally block, so it is returned even when the delete throws.
            SupportSQLiteStatement _stmt = RecordingDao.this.__preparedStmtOfDeleteAll.acquire();
            RecordingDao.this.__db.beginTransaction();

            try {
               // executeUpdateDelete returns the number of rows removed, which is discarded here,
               // so callers only get Unit.
               _stmt.executeUpdateDelete();
               RecordingDao.this.__db.setTransactionSuccessful();
               Unit _result = Unit.INSTANCE;
               return _result;
            } finally {
               RecordingDao.this.__db.endTransaction();
               RecordingDao.this.__preparedStmtOfDeleteAll.release(_stmt);
            }
         }
      }, $completion);
   }
}
