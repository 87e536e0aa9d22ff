/*
 * Opens the app's Room database as a named file with migrations 1 to 9, then checks the event,
 * notification and recording DAOs using hand-built rows. hour gives instants whole hours apart
 * from one fixed base, so each event spans whole hours and every query bound is easy to read. Each
 * test runs its suspend DAO calls inside runBlocking, and the After hook closes the database.
 */
package eu.obvano.data.database

import androidx.room.Room
import app.model2.Event
import app.model2.Notification
import app.model2.Recording
import database.Migrations
import eu.obvano.data.model.DeviceCommand
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    /**
     * The database is kept in a file, and every migration is registered. An older database file
     * would therefore be upgraded to version 9 instead of making Room throw.
     */
    private val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "database")
        .addMigrations(Migrations.MIGRATION_1_2, Migrations.MIGRATION_2_3, Migrations.MIGRATION_3_4,
            Migrations.MIGRATION_4_5, Migrations.MIGRATION_5_6, Migrations.MIGRATION_6_7,
            Migrations.MIGRATION_7_8, Migrations.MIGRATION_8_9)
        .build()

    @After
    fun close() = db.close()

    /**
     * The Int h is multiplied by a Long, so the product is a Long; hour(2) is the base plus
     * 7,200,000 ms.
     */
    private fun hour(h: Int) = Date(1_700_000_000_000L + h * 3_600_000L)

    /**
     * Only the id, channelId, start, end and title "e" + id are set; every other field is null.
     */
    private fun event(id: Long, channelId: Long, start: Int, end: Int) = Event(null, null, null, channelId, null, null,
        hour(end), null, null, null, null, null, null, null, null, id, null, null, null, hour(start), null, "e$id")

    @Test
    fun eventsAreFoundByChannelAndTime() = runBlocking {
        assertEquals(9, db.openHelper.writableDatabase.version)
        val events = db.getDao()
        events.insertAll(listOf(event(1, 10, 0, 1), event(2, 10, 1, 2), event(3, 10, 2, 3), event(4, 20, 1, 2)))

        // Event 1 ends exactly at hour 1 and event 4 is on channel 20, so only events 2 and 3 fall
        // in hours 1 to 3 for channel 10.
        assertEquals(listOf(2L, 3L), events.findBetween(10, hour(1), hour(3)).map { it.id })
        assertEquals(2L, events.findAtDate(10, Date(hour(1).time + 60_000))?.id)
        // At exactly hour 1, channel 10 gives event 2 and not event 1, which ends then. Start is
        // inclusive and end exclusive.
        assertEquals(setOf(2L, 4L), events.findWithChannelIdsAtDate(listOf(10, 20), hour(1)).map { it.id }.toSet())

        // Events 2 and 3 lie in channel 10's hours 1 to 3, so they are dropped and event 5 is
        // added, leaving events 1 and 5.
        events.replace(listOf(event(5, 10, 1, 3)), listOf(10), hour(1), hour(3))
        assertEquals(listOf(1L, 5L), events.findBetween(10, hour(0), hour(3)).map { it.id })
        events.deleteBefore(hour(2))
        assertNull(events.findById(1))
    }

    private fun notification(id: Long, date: Date, read: Boolean) = Notification(id, null, date, null, "k$id", null, null,
        true, read, false, null, "message $id", null, "title $id", DeviceCommand.values()[0])

    @Test
    fun notificationsAreMarkedReadAndDeletedByAge() = runBlocking {
        val notifications = db.getSessionDao()
        notifications.insert(notification(1, hour(0), false))
        notifications.insert(notification(2, hour(5), false))

        notifications.markAllAsRead()
        assertTrue(notifications.getAll().all { it.isRead })
        // Only notification 1, at hour 0, is before hour 3, so only notification 2 remains.
        notifications.deleteAllBefore(hour(3))
        assertEquals(listOf(2L), notifications.getAll().map { it.notificationId })
    }

    @Test
    fun aRecordingIsFoundByItsEvent() = runBlocking {
        val recordings = db.recordingDao()
        // The positional arguments put event id 77 and row id 5 in this recording, so a lookup by
        // 78 finds nothing.
        recordings.insert(Recording(null, null, null, 10, null, null, hour(2), null, 77, null, null, 5, null, null, null,
            null, null, true, true, null, null, null, hour(1), null, hour(0), "rec"))

        assertEquals(5L, recordings.findByEventId(77)?.id)
        assertNull(recordings.findByEventId(78))
    }
}
