/*
 * Reads and writes the ChannelCategory table through Room. Each DAO method returns the result of
 * CoroutinesRoom.execute, which runs a Callable off the caller's thread and resumes the given
 * Continuation with its result. The two writes run inside explicit transactions on Room's
 * transaction path. The read runs outside one. The insert adapter and the delete statement are
 * built once in the constructor and reused by every call. Nothing here orders the calls, so a
 * refresh that wants a clean table has to call deleteAll before insertAll itself.
 */
package eu.obvano.data.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.model2.ChannelCategory;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the ChannelCategory table: a full wipe, an upsert of the whole list fetched from the
 * server, and a read of every category in display order, each run as a suspend call through
 * CoroutinesRoom.
 */
public final class ChannelCategoryDaoImpl extends dao.ChannelCategoryDao {
   /**
    * Handle used to open transactions and run queries; the other two fields are compiled against
    * it.
    */
   public final RoomDatabase __db;
   public final EntityInsertionAdapter<ChannelCategory> __insertionAdapterOfChannelCategory;
   public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

   public ChannelCategoryDaoImpl(RoomDatabase __db) {
      super();
      this.__db = __db;
      // Room's adapter reuses one compiled statement and binds each entity through bind below
      // before executing it.
      this.__insertionAdapterOfChannelCategory = new EntityInsertionAdapter<ChannelCategory>(__db) {
         @Override
         public String createQuery() {
            // INSERT OR REPLACE: a category already stored under the same id is overwritten.
            return "INSERT OR REPLACE INTO `ChannelCategory` (`description`,`id`,`image`,`name`,`order`) VALUES (?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, ChannelCategory value) {
            // Bind indexes are 1-based and follow the column list in createQuery; nullable text
            // columns get NULL rather than a string.
            if (value.description == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.description);
            }
            stmt.bindLong(2, value.id);
            if (value.image == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.image);
            }
            if (value.name == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.name);
            }
            // The int order is widened to long because SQLite binds integers as 64-bit.
            stmt.bindLong(5, (long)value.order);
         }
      };
      // A shared statement is compiled once and handed out by acquire, so it must go back through
      // release after each use.
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            String _query = "DELETE FROM ChannelCategory";
            return _query;
         }
      };
   }

   @Override
   public Object insertAll(final List<ChannelCategory> categories, Continuation<? super Unit> $completion) {
      // The true flag marks the work as a transaction, so Room runs it on its transaction
      // dispatcher.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // One transaction for the whole list: a failing row leaves the table as it was.
            ChannelCategoryDaoImpl.this.__db.beginTransaction();
            try {
               // Binds and executes each list element in turn; an empty list writes nothing and
               // still commits.
               ChannelCategoryDaoImpl.this.__insertionAdapterOfChannelCategory.insert(categories);
               ChannelCategoryDaoImpl.this.__db.setTransactionSuccessful();
               Unit _result = Unit.INSTANCE;
               return _result;
            } finally {
               ChannelCategoryDaoImpl.this.__db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object deleteAll(Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Acquired before the transaction begins and released only after it ends, in the
            // finally block, so the shared statement returns even when the delete throws.
            SupportSQLiteStatement _stmt = ChannelCategoryDaoImpl.this.__preparedStmtOfDeleteAll.acquire();
            ChannelCategoryDaoImpl.this.__db.beginTransaction();
            try {
               // The count of deleted rows is discarded; an empty table simply deletes zero rows.
               _stmt.executeUpdateDelete();
               ChannelCategoryDaoImpl.this.__db.setTransactionSuccessful();
               Unit _result = Unit.INSTANCE;
               return _result;
            } finally {
               ChannelCategoryDaoImpl.this.__db.endTransaction();
               ChannelCategoryDaoImpl.this.__preparedStmtOfDeleteAll.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public Object findAll(Continuation<? super List<ChannelCategory>> $completion) {
      // order is an SQL keyword, hence the backticks; rows with equal order values come back in no
      // guaranteed relative order.
      String _sql = "SELECT * FROM ChannelCategory ORDER BY `order` ASC";
      // Taken from Room's query pool with zero bind arguments and returned there in the finally
      // block.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      // Lets Room cancel the query when the suspended caller is cancelled.
      CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<ChannelCategory>>() {
         @Override
         public List<ChannelCategory> call() throws Exception {
            Cursor _cursor = DBUtil.query(ChannelCategoryDaoImpl.this.__db, _statement, false, null);
            try {
               // Column positions are resolved by name once per query; a missing column throws
               // instead of reading the wrong field.
               int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
               // Pre-sized to the row count, so a table of 12 categories fills the list without
               // growing it.
               List<ChannelCategory> _result = new ArrayList<ChannelCategory>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  String _tmpDescription;
                  if (_cursor.isNull(_cursorIndexOfDescription)) {
                     _tmpDescription = null;
                  } else {
                     _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                  }
                  long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  String _tmpImage;
                  if (_cursor.isNull(_cursorIndexOfImage)) {
                     _tmpImage = null;
                  } else {
                     _tmpImage = _cursor.getString(_cursorIndexOfImage);
                  }
                  String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = _cursor.getString(_cursorIndexOfName);
                  }
                  int _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                  // Constructor arguments follow the same description, id, image, name, order
                  // sequence as the columns.
                  _result.add(new ChannelCategory(_tmpDescription, _tmpId, _tmpImage, _tmpName, _tmpOrder));
               }
               // An empty table yields an empty list, not null.
               return _result;
            } finally {
               // Closing the cursor and releasing the query in finally keeps both from leaking
               // when a row fails to map.
               _cursor.close();
               _statement.release();
            }
         }
      }, $completion);
   }
}
