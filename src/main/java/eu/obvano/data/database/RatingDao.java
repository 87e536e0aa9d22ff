/*
 * Stores Rating rows in a Room database and looks one up by age, with each method taking a
 * Continuation and running its work through CoroutinesRoom.execute on the RoomDatabase held in
 * __db. The constructor prepares an insertion adapter and a shared delete statement once, and
 * insert and deleteAll reuse them inside a transaction. getByAge builds a fresh one-parameter
 * query on each call and maps at most one cursor row to a Rating, yielding null when nothing
 * matches.
 */
package eu.obvano.data.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.concurrent.Callable;

import app.model2.Rating;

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

public final class RatingDao extends dao.RatingDao {
   public final RoomDatabase __db;
   public final EntityInsertionAdapter<Rating> __insertionAdapterOfRating;
   public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

   public RatingDao(RoomDatabase __db) {
      super();
      this.__db = __db;
      this.__insertionAdapterOfRating = new EntityInsertionAdapter<Rating>(__db) {
         @Override
         public String createQuery() {
            // OR REPLACE makes a row that clashes with an existing one on a key or unique
            // constraint overwrite it instead of failing the insert.
            return "INSERT OR REPLACE INTO `Rating` (`age`,`image`) VALUES (?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, Rating value) {
            // Bind indices follow the column order in the query above: 1 is age and 2 is image.
            stmt.bindLong(1, (long)value.age);
            // A null image is bound as SQL NULL through bindNull rather than being handed to
            // bindString.
            if (value.image == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.image);
            }

         }
      };
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            String _query = "DELETE FROM Rating";
            return _query;
         }
      };
   }

   @Override
   public Object getByAge(final int age, Continuation<? super Rating> $completion) {
      String _sql = "SELECT * FROM Rating WHERE age = ? LIMIT 1";
      // The query comes from a pool sized for one argument and must be released, which the finally
      // block below does.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, (long)age);
      // The signal lets cancelling the calling coroutine abort the running query.
      CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<Rating>() {
         @Override
         public Rating call() throws Exception {
            Cursor _cursor = DBUtil.query(RatingDao.this.__db, _statement, false, null);
            try {
               int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
               int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
               Rating _result;
               // LIMIT 1 yields at most one row, and an empty result makes moveToFirst false and
               // the result null.
               if (_cursor.moveToFirst()) {
                  int _tmpAge = _cursor.getInt(_cursorIndexOfAge);
                  String _tmpImage;
                  if (_cursor.isNull(_cursorIndexOfImage)) {
                     _tmpImage = null;
                  } else {
                     _tmpImage = _cursor.getString(_cursorIndexOfImage);
                  }

                  _result = new Rating(_tmpAge, _tmpImage);
               } else {
                  _result = null;
               }

               return _result;
            } finally {
               // This runs even when a column lookup throws, so the cursor is closed and the
               // pooled query returned on every path.
               _cursor.close();
               _statement.release();
            }
         }
      }, $completion);
   }

   @Override
   public Object insert(final Rating rating, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // setTransactionSuccessful is reached only if insert returns normally, so a thrown
            // exception makes endTransaction roll the insert back.
            RatingDao.this.__db.beginTransaction();

            try {
               RatingDao.this.__insertionAdapterOfRating.insert(rating);
               RatingDao.this.__db.setTransactionSuccessful();
               Unit _result = Unit.INSTANCE;
               return _result;
            } finally {
               RatingDao.this.__db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object deleteAll(Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // The shared statement is acquired before the transaction and released after it ends,
            // in the finally block, so it is returned even when the delete throws.
            SupportSQLiteStatement _stmt = RatingDao.this.__preparedStmtOfDeleteAll.acquire();
            RatingDao.this.__db.beginTransaction();

            try {
               _stmt.executeUpdateDelete();
               RatingDao.this.__db.setTransactionSuccessful();
               Unit _result = Unit.INSTANCE;
               return _result;
            } finally {
               RatingDao.this.__db.endTransaction();
               RatingDao.this.__preparedStmtOfDeleteAll.release(_stmt);
            }
         }
      }, $completion);
   }
}
