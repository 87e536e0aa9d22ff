/*
 * Stores and loads Event objects in the `Event` SQLite table through Room, and implements each
 * EventDao operation as a suspend call that CoroutinesRoom runs on Room's executors. The
 * constructor builds three reusable write pieces: an insert adapter that binds all 22 columns in a
 * fixed order, and two shared delete statements. The two methods that filter by a list of channels
 * build their SQL on every call, because the number of placeholders depends on the list size.
 * Reads bind their arguments on the calling thread, then rebuild Events from cursor rows on the
 * executor. One DateConverter turns Date parameters into Long timestamps and turns stored
 * timestamps back into Dates.
 */
package eu.obvano.data.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import converters.DateConverter;

import dao.EventDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import app.model2.Event;



/**
 * One instance holds one RoomDatabase and one DateConverter, and every method uses both. Because
 * all binding and reading code goes through the same converter, `start` and `end` are written and
 * compared in one form.
 */
public final class EventDaoImpl extends EventDao {
    /**
     * All statements, queries and transactions run against this database. It is also the database
     * passed to each SharedSQLiteStatement and to the insert adapter, which ties their compiled
     * statements to it.
     */
    public final RoomDatabase database;
    /**
     * Used in both directions: toTimestamp when a Date is bound as a parameter, and fromTimestamp
     * when `start` and `end` are read back. When toTimestamp yields null, the callers bind SQL
     * NULL in its place.
     */
    public final DateConverter dateConverter = new DateConverter();
    /**
     * Used only by insertAll. A single compiled INSERT is reused for every Event in a batch, and
     * each row is bound through the bind method below.
     */
    public final EntityInsertionAdapter<Event> insertAdapter;
    /**
     * Takes no parameters, so deleteAll only has to acquire it, execute it and release it.
     */
    public final SharedSQLiteStatement deleteAllStatement;
    /**
     * Has one placeholder, which deleteEndedBefore fills with a timestamp on every call before
     * executing.
     */
    public final SharedSQLiteStatement deleteBeforeStatement;

    /**
     * Only creates the statement holders here. Room compiles the SQL from each createQuery later,
     * the first time acquire or insert needs a statement.
     */
    public EventDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new EntityInsertionAdapter<Event>(roomDatabase) {
            @Override
            public String createQuery() {
                // OR REPLACE handles a new row that clashes with an existing row on a primary key
                // or unique constraint: the old row is deleted and the new one is inserted, so the
                // insert does not fail. The order of this column list fixes the 1-based indexes
                // used in bind. For example, actors is 1, channelId is 4, `end` is 7, id is 16,
                // `start` is 20 and title is 22. If you add, remove or move a column, change both
                // places together.
                return "INSERT OR REPLACE INTO `Event` (`actors`,`categoryId`,`categoryName`,`channelId`,`description`,`directors`,`end`,`episode`,`follow`,`genres`,`image`,`imageHeight`,`imageWidth`,`imdbId`,`imdbRating`,`id`,`origin`,`rating`,`released`,`start`,`subtitle`,`title`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Every index from 1 to 22 is bound on each call. Nullable fields take bindNull when
            // they are null, and the two primitive fields are always bound directly. A mismatch
            // between an index here and the column list above would store a value in the wrong
            // column without any error.
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Event event) {
                String actors = event.actors;
                if (actors == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, actors);
                }
                // The null check comes before longValue() so that a missing category is stored as
                // NULL instead of throwing a NullPointerException on unboxing.
                Long categoryId = event.categoryId;
                if (categoryId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, categoryId.longValue());
                }
                String categoryName = event.categoryName;
                if (categoryName == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, categoryName);
                }
                // channelId is a primitive, so no null check is needed and the column always
                // receives a number.
                supportSQLiteStatement.bindLong(4, event.channelId);
                String description = event.description;
                if (description == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, description);
                }
                String directors = event.directors;
                if (directors == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, directors);
                }
                // `end` is stored as whatever Long the converter returns. If the converter returns
                // null, the column gets NULL, and that row can never satisfy any of the `end`
                // comparisons used in the queries below.
                Long timestamp = EventDaoImpl.this.dateConverter.toTimestamp(event.end);
                if (timestamp == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindLong(7, timestamp.longValue());
                }
                String episode = event.episode;
                if (episode == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, episode);
                }
                // Integer fields such as follow, imageHeight, imageWidth and rating are widened to
                // long for bindLong. They are read back with getInt, so values outside the int
                // range could not round-trip.
                Integer follow = event.follow;
                if (follow == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindLong(9, follow.intValue());
                }
                String genres = event.genres;
                if (genres == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, genres);
                }
                String image = event.image;
                if (image == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, image);
                }
                Integer imageHeight = event.imageHeight;
                if (imageHeight == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindLong(12, imageHeight.intValue());
                }
                Integer imageWidth = event.imageWidth;
                if (imageWidth == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindLong(13, imageWidth.intValue());
                }
                String imdbId = event.imdbId;
                if (imdbId == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, imdbId);
                }
                // The float is widened to double for bindDouble. Reading uses getFloat, so the
                // stored value comes back at float precision.
                Float imdbRating = event.imdbRating;
                if (imdbRating == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindDouble(15, imdbRating.floatValue());
                }
                // id is a primitive and is bound at 16, between imdbRating and origin, matching
                // its place in the column list.
                supportSQLiteStatement.bindLong(16, event.id);
                String origin = event.origin;
                if (origin == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, origin);
                }
                Integer rating = event.rating;
                if (rating == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindLong(18, rating.intValue());
                }
                String released = event.released;
                if (released == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindString(19, released);
                }
                // `start` goes through the same converter as `end`, so range queries compare
                // timestamps of the same kind on both sides.
                Long timestamp2 = EventDaoImpl.this.dateConverter.toTimestamp(event.start);
                if (timestamp2 == null) {
                    supportSQLiteStatement.bindNull(20);
                } else {
                    supportSQLiteStatement.bindLong(20, timestamp2.longValue());
                }
                String subtitle = event.subtitle;
                if (subtitle == null) {
                    supportSQLiteStatement.bindNull(21);
                } else {
                    supportSQLiteStatement.bindString(21, subtitle);
                }
                String title = event.title;
                if (title == null) {
                    supportSQLiteStatement.bindNull(22);
                } else {
                    supportSQLiteStatement.bindString(22, title);
                }
            }
        };
        // This statement has no WHERE clause. Executing it removes every row in the table.
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM Event";
            }
        };
        // The comparison is strict. A row whose `end` equals the bound timestamp is not matched.
        this.deleteBeforeStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM Event WHERE `end` < ?";
            }
        };
    }

    /**
     * The `true` argument tells CoroutinesRoom to run the callable as a write on Room's
     * transaction executor. The caller suspends until the delete has committed or has thrown.
     */
    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired before the transaction begins. Both exit paths below
                // release it, so the shared statement is handed back whether the delete succeeds
                // or fails.
                SupportSQLiteStatement statement = EventDaoImpl.this.deleteAllStatement.acquire();
                RoomDatabase roomDatabase = EventDaoImpl.this.database;
                // Room's guard, made before the blocking beginTransaction, against opening this
                // transaction while inside a suspending transaction context.
                roomDatabase.assertNotSuspendingTransaction();
                roomDatabase.beginTransaction();
                Unit unit;
                try {
                    statement.executeUpdateDelete();
                    // The transaction is marked successful only after the delete returns.
                    // endTransaction commits only when this mark is set, and rolls back otherwise.
                    EventDaoImpl.this.database.setTransactionSuccessful();
                    unit = Unit.INSTANCE;
                } catch (Throwable th) {
                    EventDaoImpl.this.database.endTransaction();
                    EventDaoImpl.this.deleteAllStatement.release(statement);
                    throw th;
                }
                // Success path: commit first, then release the statement so that the next
                // deleteAll can reuse it.
                EventDaoImpl.this.database.endTransaction();
                EventDaoImpl.this.deleteAllStatement.release(statement);
                return unit;
            }
        }, continuation);
    }

    /**
     * Deletes rows whose `end` is strictly earlier than the given date. For example, with date
     * 12:00, a row ending 11:59 is deleted and a row ending at 12:00 is kept. A null date binds
     * NULL, and `end < NULL` is never true, so nothing is deleted. Rows whose `end` is NULL are
     * never deleted by this method.
     */
    @Override
    public Object deleteEndedBefore(final Date date, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Unit call() throws Exception {
                // The parameter is bound inside call, on the executor thread, while this caller
                // holds the acquired statement. Binding here means concurrent callers cannot
                // overwrite each other's parameter on the shared statement.
                SupportSQLiteStatement statement = EventDaoImpl.this.deleteBeforeStatement.acquire();
                Long timestamp = EventDaoImpl.this.dateConverter.toTimestamp(date);
                if (timestamp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, timestamp.longValue());
                }
                RoomDatabase roomDatabase = EventDaoImpl.this.database;
                roomDatabase.assertNotSuspendingTransaction();
                roomDatabase.beginTransaction();
                Unit unit;
                try {
                    // executeUpdateDelete returns the number of deleted rows, and that number is
                    // discarded. The method reports only completion or an exception.
                    statement.executeUpdateDelete();
                    EventDaoImpl.this.database.setTransactionSuccessful();
                    unit = Unit.INSTANCE;
                } catch (Throwable th) {
                    EventDaoImpl.this.database.endTransaction();
                    EventDaoImpl.this.deleteBeforeStatement.release(statement);
                    throw th;
                }
                EventDaoImpl.this.database.endTransaction();
                EventDaoImpl.this.deleteBeforeStatement.release(statement);
                return unit;
            }
        }, continuation);
    }

    /**
     * Deletes rows on the listed channels where `from < end` and `start < to`, which are the
     * events that overlap the interval between from and to. For example, with from 10:00 and to
     * 11:00: an event from 9:00 to 10:00 is kept, an event from 10:30 to 12:00 is deleted, and an
     * event from 11:00 to 12:00 is kept.
     */
    @Override
    public Object deleteByChannelsInRange(final List<Long> channelIds, final Date from, final Date to, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Unit call() throws Exception {
                // A null bound leaves that side of the range open.
                StringBuilder builder = new StringBuilder("DELETE FROM Event WHERE channelId IN(");
                // size is read once and drives both the number of placeholders and the offsets of
                // the date parameters. The list must keep that size until the loop below has
                // finished binding.
                int size = channelIds.size();
                // Appends size placeholders separated by commas. For example, 3 gives "?,?,?".
                // With an empty list the SQL contains `IN()`, which SQLite treats as matching no
                // row, so nothing is deleted.
                StringUtil.appendPlaceholders(builder, size);
                builder.append(") AND (");
                builder.append("?");
                builder.append(" IS NULL OR ");
                builder.append("?");
                // With two ids, the finished SQL is: DELETE FROM Event WHERE channelId IN(?,?) AND
                // (? IS NULL OR ? < `end`) AND (? IS NULL OR start < ?). Each date appears twice,
                // once in its IS NULL test and once in its comparison.
                builder.append(" < `end`) AND (").append("?").append(" IS NULL OR start < ").append("?");
                String sql = builder.append(")").toString();
                // The statement is compiled on every call and is not shared, because its SQL text
                // changes with the length of the list.
                SupportSQLiteStatement compileStatement = EventDaoImpl.this.database.compileStatement(sql);
                // SQLite parameter indexes are 1-based. The channel ids fill indexes 1 through
                // size, in the list's iteration order.
                int index = 1;
                for (Long channelId : channelIds) {
                    // A null id is bound as NULL. `channelId IN (NULL)` is never true, so a null
                    // id matches no row.
                    if (channelId == null) {
                        compileStatement.bindNull(index);
                    } else {
                        compileStatement.bindLong(index, channelId.longValue());
                    }
                    index++;
                }
                // from fills two positions, size+1 for its IS NULL test and size+2 for its
                // comparison. For example, with 3 ids, from goes to indexes 4 and 5, and to goes
                // to indexes 6 and 7. The converter runs once per position on the same Date.
                int fromIndex = size + 1;
                Long timestamp = EventDaoImpl.this.dateConverter.toTimestamp(from);
                if (timestamp == null) {
                    compileStatement.bindNull(fromIndex);
                } else {
                    compileStatement.bindLong(fromIndex, timestamp.longValue());
                }
                int fromIndex2 = size + 2;
                Long timestamp2 = EventDaoImpl.this.dateConverter.toTimestamp(from);
                if (timestamp2 == null) {
                    compileStatement.bindNull(fromIndex2);
                } else {
                    compileStatement.bindLong(fromIndex2, timestamp2.longValue());
                }
                // to fills size+3 and size+4, the last two placeholders. A null to makes `? IS
                // NULL` true, which removes the upper limit, as the comment above describes for
                // either side.
                int toIndex = size + 3;
                Long timestamp3 = EventDaoImpl.this.dateConverter.toTimestamp(to);
                if (timestamp3 == null) {
                    compileStatement.bindNull(toIndex);
                } else {
                    compileStatement.bindLong(toIndex, timestamp3.longValue());
                }
                int toIndex2 = size + 4;
                Long timestamp4 = EventDaoImpl.this.dateConverter.toTimestamp(to);
                if (timestamp4 == null) {
                    compileStatement.bindNull(toIndex2);
                } else {
                    compileStatement.bindLong(toIndex2, timestamp4.longValue());
                }
                RoomDatabase roomDatabase = EventDaoImpl.this.database;
                // endTransaction sits in finally, so it runs on both paths. It commits when
                // setTransactionSuccessful was reached, and rolls back when executeUpdateDelete
                // threw.
                roomDatabase.assertNotSuspendingTransaction();
                roomDatabase.beginTransaction();
                try {
                    compileStatement.executeUpdateDelete();
                    EventDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    EventDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Looks up the event on one channel that is running at the given instant, using a half-open
     * match of start <= date < end. For example, with events from 10:00 to 11:00 and from 11:00 to
     * 12:00, date 11:00 matches only the second event. All binding happens here on the calling
     * thread, before the query is handed to the executor.
     */
    @Override
    public Object getEventAt(final long channelId, final Date date, Continuation<? super Event> continuation) {
        // Acquires a pooled query object with room for 3 arguments. The finally block in call
        // gives it back to the pool.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Event WHERE channelId = ? AND start <= ? AND ? < `end`", 3);
        query.bindLong(1, channelId);
        // The same date is bound twice, at index 2 for the `start` test and at index 3 for the
        // `end` test, because the SQL uses it on both sides.
        Long timestamp = this.dateConverter.toTimestamp(date);
        // With a null date, both comparisons evaluate to NULL, so no row matches and the method
        // returns null.
        if (timestamp == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, timestamp.longValue());
        }
        Long timestamp2 = this.dateConverter.toTimestamp(date);
        if (timestamp2 == null) {
            query.bindNull(3);
        } else {
            query.bindLong(3, timestamp2.longValue());
        }
        // The `false` argument marks this as a read that runs outside a transaction. The
        // CancellationSignal lets cancelling the calling coroutine abort the running query.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable() {
            @Override
            public Event call() throws Exception {
                // Runs the bound query on the executor thread. The cursor is closed in the finally
                // block below.
                Cursor cursor = DBUtil.query(EventDaoImpl.this.database, query, false, null);
                Event event;
                try {
                    // Column positions are looked up by name once, before any row is read.
                    // getColumnIndexOrThrow throws if the table lacks a column, so a schema
                    // mismatch fails loudly instead of reading the wrong field.
                    int actorsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "actors");
                    int categoryIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
                    int categoryNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
                    int channelIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
                    int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int directorsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "directors");
                    int endColumn = CursorUtil.getColumnIndexOrThrow(cursor, "end");
                    int episodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "episode");
                    int followColumn = CursorUtil.getColumnIndexOrThrow(cursor, "follow");
                    int genresColumn = CursorUtil.getColumnIndexOrThrow(cursor, "genres");
                    int imageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                    int imageHeightColumn = CursorUtil.getColumnIndexOrThrow(cursor, "imageHeight");
                    int imageWidthColumn = CursorUtil.getColumnIndexOrThrow(cursor, "imageWidth");
                    int imdbIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "imdbId");
                    int imdbRatingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "imdbRating");
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int originColumn = CursorUtil.getColumnIndexOrThrow(cursor, "origin");
                    int ratingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
                    int releasedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "released");
                    int startColumn = CursorUtil.getColumnIndexOrThrow(cursor, "start");
                    int subtitleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
                    int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    // Only the first row is turned into an Event. The query has no ORDER BY, so
                    // when several events on the channel cover the date, which one is returned
                    // depends on the order in which SQLite yields the rows.
                    if (cursor.moveToFirst()) {
                        // Each nullable field is tested with isNull before it is read, so a NULL
                        // column becomes a Java null instead of the 0 or empty value a plain
                        // getter would give.
                        String actors = cursor.isNull(actorsColumn) ? null : cursor.getString(actorsColumn);
                        Long categoryId = cursor.isNull(categoryIdColumn) ? null : Long.valueOf(cursor.getLong(categoryIdColumn));
                        String categoryName = cursor.isNull(categoryNameColumn) ? null : cursor.getString(categoryNameColumn);
                        // channelId and id are read with no isNull test, because the Event
                        // constructor takes them as primitives.
                        long eventChannelId = cursor.getLong(channelIdColumn);
                        String description = cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn);
                        String directors = cursor.isNull(directorsColumn) ? null : cursor.getString(directorsColumn);
                        Long endValue = cursor.isNull(endColumn) ? null : Long.valueOf(cursor.getLong(endColumn));
                        // The stored Long, or null, is turned back into a Date by the same
                        // converter that wrote it.
                        Date end = EventDaoImpl.this.dateConverter.fromTimestamp(endValue);
                        String episode = cursor.isNull(episodeColumn) ? null : cursor.getString(episodeColumn);
                        Integer follow = cursor.isNull(followColumn) ? null : Integer.valueOf(cursor.getInt(followColumn));
                        String genres = cursor.isNull(genresColumn) ? null : cursor.getString(genresColumn);
                        String image = cursor.isNull(imageColumn) ? null : cursor.getString(imageColumn);
                        Integer imageHeight = cursor.isNull(imageHeightColumn) ? null : Integer.valueOf(cursor.getInt(imageHeightColumn));
                        Integer imageWidth = cursor.isNull(imageWidthColumn) ? null : Integer.valueOf(cursor.getInt(imageWidthColumn));
                        String imdbId = cursor.isNull(imdbIdColumn) ? null : cursor.getString(imdbIdColumn);
                        Float imdbRating = cursor.isNull(imdbRatingColumn) ? null : Float.valueOf(cursor.getFloat(imdbRatingColumn));
                        long eventId = cursor.getLong(idColumn);
                        String origin = cursor.isNull(originColumn) ? null : cursor.getString(originColumn);
                        Integer rating = cursor.isNull(ratingColumn) ? null : Integer.valueOf(cursor.getInt(ratingColumn));
                        String released = cursor.isNull(releasedColumn) ? null : cursor.getString(releasedColumn);
                        Long startValue = cursor.isNull(startColumn) ? null : Long.valueOf(cursor.getLong(startColumn));
                        Date start = EventDaoImpl.this.dateConverter.fromTimestamp(startValue);
                        String subtitle = cursor.isNull(subtitleColumn) ? null : cursor.getString(subtitleColumn);
                        String title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                        // The constructor is positional, and its argument order follows the
                        // table's column order. Swapping two neighbouring arguments of the same
                        // type, such as two Strings, would still compile but would put values in
                        // the wrong fields.
                        event = new Event(actors, categoryId, categoryName, eventChannelId, description, directors, end, episode, follow, genres, image, imageHeight, imageWidth, imdbId, imdbRating, eventId, origin, rating, released, start, subtitle, title);
                    } else {
                        // No row matched, so the suspend call completes with null instead of
                        // throwing.
                        event = null;
                    }
                } finally {
                    // The cursor is closed and the query is released on every outcome, including
                    // exceptions thrown while reading. The released query must not be touched
                    // afterwards.
                    cursor.close();
                    query.release();
                }
                return event;
            }
        }, continuation);
    }

    /**
     * Returns the events on one channel that overlap the given interval, using the test `start <=
     * to` and `from < end`, sorted by start. For example, with from 10:00 and to 11:00: an event
     * from 9:30 to 10:00 is excluded, an event from 10:30 to 10:45 is included, and an event from
     * 11:00 to 12:00 is included because its start equals to.
     */
    @Override
    public Object getEventsInRange(final long channelId, final Date from, final Date to, Continuation<? super List<Event>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Event WHERE channelId = ? AND start <= ? AND ? < `end` ORDER BY start ASC", 3);
        query.bindLong(1, channelId);
        // to is bound first, at index 2, and from second, at index 3. This is the reverse of the
        // method's parameter order, but it matches the order of the placeholders in the SQL.
        Long timestamp = this.dateConverter.toTimestamp(to);
        // If either bound converts to null, its comparison is NULL, no row matches, and the caller
        // gets an empty list.
        if (timestamp == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, timestamp.longValue());
        }
        Long timestamp2 = this.dateConverter.toTimestamp(from);
        if (timestamp2 == null) {
            query.bindNull(3);
        } else {
            query.bindLong(3, timestamp2.longValue());
        }
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable() {
            @Override
            public List call() throws Exception {
                Cursor cursor = DBUtil.query(EventDaoImpl.this.database, query, false, null);
                ArrayList<Event> events;
                try {
                    int actorsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "actors");
                    int categoryIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
                    int categoryNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
                    int channelIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
                    int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int directorsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "directors");
                    int endColumn = CursorUtil.getColumnIndexOrThrow(cursor, "end");
                    int episodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "episode");
                    int followColumn = CursorUtil.getColumnIndexOrThrow(cursor, "follow");
                    int genresColumn = CursorUtil.getColumnIndexOrThrow(cursor, "genres");
                    int imageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                    int imageHeightColumn = CursorUtil.getColumnIndexOrThrow(cursor, "imageHeight");
                    int imageWidthColumn = CursorUtil.getColumnIndexOrThrow(cursor, "imageWidth");
                    int imdbIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "imdbId");
                    int imdbRatingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "imdbRating");
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int originColumn = CursorUtil.getColumnIndexOrThrow(cursor, "origin");
                    int ratingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
                    int releasedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "released");
                    int startColumn = CursorUtil.getColumnIndexOrThrow(cursor, "start");
                    int subtitleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
                    int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    // The list is sized from the row count so that it does not grow while rows are
                    // appended.
                    events = new ArrayList<>(cursor.getCount());
                    // The cursor starts before the first row, so the moveToNext loop visits every
                    // row, in ascending start order as the ORDER BY gives them.
                    while (cursor.moveToNext()) {
                        String actors = cursor.isNull(actorsColumn) ? null : cursor.getString(actorsColumn);
                        Long categoryId = cursor.isNull(categoryIdColumn) ? null : Long.valueOf(cursor.getLong(categoryIdColumn));
                        String categoryName = cursor.isNull(categoryNameColumn) ? null : cursor.getString(categoryNameColumn);
                        long eventChannelId = cursor.getLong(channelIdColumn);
                        String description = cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn);
                        String directors = cursor.isNull(directorsColumn) ? null : cursor.getString(directorsColumn);
                        Long endValue = cursor.isNull(endColumn) ? null : Long.valueOf(cursor.getLong(endColumn));
                        Date end = EventDaoImpl.this.dateConverter.fromTimestamp(endValue);
                        String episode = cursor.isNull(episodeColumn) ? null : cursor.getString(episodeColumn);
                        Integer follow = cursor.isNull(followColumn) ? null : Integer.valueOf(cursor.getInt(followColumn));
                        String genres = cursor.isNull(genresColumn) ? null : cursor.getString(genresColumn);
                        String image = cursor.isNull(imageColumn) ? null : cursor.getString(imageColumn);
                        Integer imageHeight = cursor.isNull(imageHeightColumn) ? null : Integer.valueOf(cursor.getInt(imageHeightColumn));
                        Integer imageWidth = cursor.isNull(imageWidthColumn) ? null : Integer.valueOf(cursor.getInt(imageWidthColumn));
                        String imdbId = cursor.isNull(imdbIdColumn) ? null : cursor.getString(imdbIdColumn);
                        Float imdbRating = cursor.isNull(imdbRatingColumn) ? null : Float.valueOf(cursor.getFloat(imdbRatingColumn));
                        long eventId = cursor.getLong(idColumn);
                        String origin = cursor.isNull(originColumn) ? null : cursor.getString(originColumn);
                        Integer rating = cursor.isNull(ratingColumn) ? null : Integer.valueOf(cursor.getInt(ratingColumn));
                        String released = cursor.isNull(releasedColumn) ? null : cursor.getString(releasedColumn);
                        Long startValue = cursor.isNull(startColumn) ? null : Long.valueOf(cursor.getLong(startColumn));
                        Date start = EventDaoImpl.this.dateConverter.fromTimestamp(startValue);
                        String subtitle = cursor.isNull(subtitleColumn) ? null : cursor.getString(subtitleColumn);
                        String title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                        events.add(new Event(actors, categoryId, categoryName, eventChannelId, description, directors, end, episode, follow, genres, image, imageHeight, imageWidth, imdbId, imdbRating, eventId, origin, rating, released, start, subtitle, title));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                // The result is always a list and never null. When nothing matched, it is empty.
                return events;
            }
        }, continuation);
    }

    /**
     * Returns the events on any of the listed channels that are running at the given instant, with
     * start <= date < end, so there can be one row or more per channel. The query has no ORDER BY,
     * so the order of the list is whatever SQLite produces.
     */
    @Override
    public Object getEventsForChannels(List<Long> channelIds, Date date, Continuation<? super List<Event>> continuation) {
        StringBuilder builder = new StringBuilder("SELECT * FROM Event WHERE channelId IN(");
        int size = channelIds.size();
        StringUtil.appendPlaceholders(builder, size);
        // With two ids, the SQL is: SELECT * FROM Event WHERE channelId IN(?,?) AND start <= ? AND
        // ? < `end`. An empty list gives `IN()`, which matches nothing, so the result is an empty
        // list.
        String sql = builder.append(") AND start <= ").append("?").append(" AND ").append("?").append(" < `end`")
                .toString();
        // argCount is the number of ids plus the two date positions. For example, 3 ids give 5
        // arguments, with the date at indexes 4 and 5.
        int argCount = size + 2;
        // The pooled query is acquired with the exact number of arguments that the SQL built above
        // needs.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, argCount);
        int index = 1;
        // Ids are bound at indexes 1 through size, in list order. A null id is bound as NULL and
        // matches no row.
        for (Long channelId : channelIds) {
            if (channelId == null) {
                query.bindNull(index);
            } else {
                query.bindLong(index, channelId.longValue());
            }
            index++;
        }
        int startIndex = size + 1;
        Long timestamp = this.dateConverter.toTimestamp(date);
        if (timestamp == null) {
            query.bindNull(startIndex);
        } else {
            query.bindLong(startIndex, timestamp.longValue());
        }
        Long timestamp2 = this.dateConverter.toTimestamp(date);
        if (timestamp2 == null) {
            // argCount is used directly as the last index because it equals size+2, the second
            // date position.
            query.bindNull(argCount);
        } else {
            query.bindLong(argCount, timestamp2.longValue());
        }
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable() {
            @Override
            public List call() throws Exception {
                // Same read pattern as getEventAt, except that every matching row is collected
                // instead of only the first.
                Cursor cursor = DBUtil.query(EventDaoImpl.this.database, query, false, null);
                ArrayList<Event> events;
                try {
                    int actorsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "actors");
                    int categoryIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
                    int categoryNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
                    int channelIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
                    int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int directorsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "directors");
                    int endColumn = CursorUtil.getColumnIndexOrThrow(cursor, "end");
                    int episodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "episode");
                    int followColumn = CursorUtil.getColumnIndexOrThrow(cursor, "follow");
                    int genresColumn = CursorUtil.getColumnIndexOrThrow(cursor, "genres");
                    int imageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                    int imageHeightColumn = CursorUtil.getColumnIndexOrThrow(cursor, "imageHeight");
                    int imageWidthColumn = CursorUtil.getColumnIndexOrThrow(cursor, "imageWidth");
                    int imdbIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "imdbId");
                    int imdbRatingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "imdbRating");
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int originColumn = CursorUtil.getColumnIndexOrThrow(cursor, "origin");
                    int ratingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
                    int releasedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "released");
                    int startColumn = CursorUtil.getColumnIndexOrThrow(cursor, "start");
                    int subtitleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
                    int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    // Pre-sized to the number of matching rows, for the same reason as in
                    // getEventsInRange.
                    events = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String actors = cursor.isNull(actorsColumn) ? null : cursor.getString(actorsColumn);
                        Long categoryId = cursor.isNull(categoryIdColumn) ? null : Long.valueOf(cursor.getLong(categoryIdColumn));
                        String categoryName = cursor.isNull(categoryNameColumn) ? null : cursor.getString(categoryNameColumn);
                        long eventChannelId = cursor.getLong(channelIdColumn);
                        String description = cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn);
                        String directors = cursor.isNull(directorsColumn) ? null : cursor.getString(directorsColumn);
                        Long endValue = cursor.isNull(endColumn) ? null : Long.valueOf(cursor.getLong(endColumn));
                        Date end = EventDaoImpl.this.dateConverter.fromTimestamp(endValue);
                        String episode = cursor.isNull(episodeColumn) ? null : cursor.getString(episodeColumn);
                        Integer follow = cursor.isNull(followColumn) ? null : Integer.valueOf(cursor.getInt(followColumn));
                        String genres = cursor.isNull(genresColumn) ? null : cursor.getString(genresColumn);
                        String image = cursor.isNull(imageColumn) ? null : cursor.getString(imageColumn);
                        Integer imageHeight = cursor.isNull(imageHeightColumn) ? null : Integer.valueOf(cursor.getInt(imageHeightColumn));
                        Integer imageWidth = cursor.isNull(imageWidthColumn) ? null : Integer.valueOf(cursor.getInt(imageWidthColumn));
                        String imdbId = cursor.isNull(imdbIdColumn) ? null : cursor.getString(imdbIdColumn);
                        Float imdbRating = cursor.isNull(imdbRatingColumn) ? null : Float.valueOf(cursor.getFloat(imdbRatingColumn));
                        long eventId = cursor.getLong(idColumn);
                        String origin = cursor.isNull(originColumn) ? null : cursor.getString(originColumn);
                        Integer rating = cursor.isNull(ratingColumn) ? null : Integer.valueOf(cursor.getInt(ratingColumn));
                        String released = cursor.isNull(releasedColumn) ? null : cursor.getString(releasedColumn);
                        Long startValue = cursor.isNull(startColumn) ? null : Long.valueOf(cursor.getLong(startColumn));
                        Date start = EventDaoImpl.this.dateConverter.fromTimestamp(startValue);
                        String subtitle = cursor.isNull(subtitleColumn) ? null : cursor.getString(subtitleColumn);
                        String title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                        events.add(new Event(actors, categoryId, categoryName, eventChannelId, description, directors, end, episode, follow, genres, image, imageHeight, imageWidth, imdbId, imdbRating, eventId, origin, rating, released, start, subtitle, title));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                // The list is never null. It may hold events from several channels, mixed
                // together.
                return events;
            }
        }, continuation);
    }

    /**
     * A single lookup by id, running on the read executor. Nothing is cached, so each call queries
     * the database again.
     */
    @Override
    public Object getEventById(final long id, Continuation<? super Event> continuation) {
        // The id is bound on the calling thread before the query is handed to CoroutinesRoom.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Event WHERE id = ?", 1);
        query.bindLong(1, id);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable() {
            @Override
            public Event call() throws Exception {
                Cursor cursor = DBUtil.query(EventDaoImpl.this.database, query, false, null);
                Event event;
                try {
                    int actorsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "actors");
                    int categoryIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
                    int categoryNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
                    int channelIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
                    int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int directorsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "directors");
                    int endColumn = CursorUtil.getColumnIndexOrThrow(cursor, "end");
                    int episodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "episode");
                    int followColumn = CursorUtil.getColumnIndexOrThrow(cursor, "follow");
                    int genresColumn = CursorUtil.getColumnIndexOrThrow(cursor, "genres");
                    int imageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                    int imageHeightColumn = CursorUtil.getColumnIndexOrThrow(cursor, "imageHeight");
                    int imageWidthColumn = CursorUtil.getColumnIndexOrThrow(cursor, "imageWidth");
                    int imdbIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "imdbId");
                    int imdbRatingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "imdbRating");
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int originColumn = CursorUtil.getColumnIndexOrThrow(cursor, "origin");
                    int ratingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
                    int releasedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "released");
                    int startColumn = CursorUtil.getColumnIndexOrThrow(cursor, "start");
                    int subtitleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
                    int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    // Only the first row is read. If no row has this id, the method returns null
                    // instead of throwing.
                    if (cursor.moveToFirst()) {
                        String actors = cursor.isNull(actorsColumn) ? null : cursor.getString(actorsColumn);
                        Long categoryId = cursor.isNull(categoryIdColumn) ? null : Long.valueOf(cursor.getLong(categoryIdColumn));
                        String categoryName = cursor.isNull(categoryNameColumn) ? null : cursor.getString(categoryNameColumn);
                        long eventChannelId = cursor.getLong(channelIdColumn);
                        String description = cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn);
                        String directors = cursor.isNull(directorsColumn) ? null : cursor.getString(directorsColumn);
                        Long endValue = cursor.isNull(endColumn) ? null : Long.valueOf(cursor.getLong(endColumn));
                        Date end = EventDaoImpl.this.dateConverter.fromTimestamp(endValue);
                        String episode = cursor.isNull(episodeColumn) ? null : cursor.getString(episodeColumn);
                        Integer follow = cursor.isNull(followColumn) ? null : Integer.valueOf(cursor.getInt(followColumn));
                        String genres = cursor.isNull(genresColumn) ? null : cursor.getString(genresColumn);
                        String image = cursor.isNull(imageColumn) ? null : cursor.getString(imageColumn);
                        Integer imageHeight = cursor.isNull(imageHeightColumn) ? null : Integer.valueOf(cursor.getInt(imageHeightColumn));
                        Integer imageWidth = cursor.isNull(imageWidthColumn) ? null : Integer.valueOf(cursor.getInt(imageWidthColumn));
                        String imdbId = cursor.isNull(imdbIdColumn) ? null : cursor.getString(imdbIdColumn);
                        Float imdbRating = cursor.isNull(imdbRatingColumn) ? null : Float.valueOf(cursor.getFloat(imdbRatingColumn));
                        long eventId = cursor.getLong(idColumn);
                        String origin = cursor.isNull(originColumn) ? null : cursor.getString(originColumn);
                        Integer rating = cursor.isNull(ratingColumn) ? null : Integer.valueOf(cursor.getInt(ratingColumn));
                        String released = cursor.isNull(releasedColumn) ? null : cursor.getString(releasedColumn);
                        Long startValue = cursor.isNull(startColumn) ? null : Long.valueOf(cursor.getLong(startColumn));
                        Date start = EventDaoImpl.this.dateConverter.fromTimestamp(startValue);
                        String subtitle = cursor.isNull(subtitleColumn) ? null : cursor.getString(subtitleColumn);
                        String title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                        event = new Event(actors, categoryId, categoryName, eventChannelId, description, directors, end, episode, follow, genres, image, imageHeight, imageWidth, imdbId, imdbRating, eventId, origin, rating, released, start, subtitle, title);
                    } else {
                        event = null;
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                // A null result means the id was not found. A failure while reading surfaces as an
                // exception instead.
                return event;
            }
        }, continuation);
    }

    /**
     * All events are written in one transaction, so a failure partway through rolls back the whole
     * batch. An empty list commits an empty transaction. If two events in the list clash on a key,
     * the INSERT OR REPLACE means the later one overwrites the earlier.
     */
    @Override
    public Object insertAll(final List<Event> events, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Unit call() throws Exception {
                RoomDatabase roomDatabase = EventDaoImpl.this.database;
                roomDatabase.assertNotSuspendingTransaction();
                roomDatabase.beginTransaction();
                try {
                    // The adapter binds and executes its shared INSERT once per element, and
                    // acquires and releases that statement itself.
                    EventDaoImpl.this.insertAdapter.insert(events);
                    EventDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction sits in finally, so it runs on both paths. It commits only if
                    // setTransactionSuccessful was reached, and rolls back if any insert threw.
                    EventDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * All arguments are passed through unchanged to the EventDao base logic.
     */
    @Override
    public Object replaceEvents(final List<Event> events, final List<Long> ids, final List<Long> otherIds, final Date start, final Date end, Continuation<? super Unit> continuation) {
        // Runs the base implementation inside a single transaction.
        return RoomDatabaseKt.withTransaction(this.database, new Function1() {
            // withTransaction calls invoke with the continuation of the block it runs inside the
            // open transaction.
            @Override
            public Object invoke(Object obj) {
                // This continuation belongs to the transaction's coroutine, not to the original
                // caller. Passing it on keeps every suspension in the base logic inside that
                // transaction.
                Continuation transactionContinuation = (Continuation) obj;
                // Passing this DAO means the base logic's own DAO calls go to the methods above
                // and run within the transaction that withTransaction opened. If any step throws,
                // the whole replacement rolls back together. The returned value, whether a result
                // or a suspension marker, goes straight back to withTransaction.
                return EventDao.replaceEventsImpl(EventDaoImpl.this, events, ids, otherIds, start, end, transactionContinuation);
            }
        }, continuation);
    }
}
