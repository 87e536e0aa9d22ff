package eu.obvano.tv.utils

import android.content.Intent
import android.media.tv.TvContract
import android.net.Uri
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.data.repository.EventRepository
import app.data.repository.NotificationRepository
import app.device.EdgeSession
import app.model2.Event
import app.model2.Notification
import app.preview.PreviewChannelHelper
import br.umtelecom.playtv.R
import eu.obvano.data.model.DeviceCommand
import eu.obvano.data.utils.DeleteOldDatabaseItemsWorker
import eu.obvano.data.utils.DeleteRealmFilesWorker
import host.Device
import host.exoUri
import host.shows
import host.until
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Background work run by the app's own WorkManager from the start, and the launcher's side:
 * a deep link held back until a profile is chosen, home-screen rows published and removed, a
 * home-screen programme's channel played.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Device.TV)
class WorkersTest {
    /**
     * Set only by start; stop, work and the helpers read it with !!, so they throw until a test
     * has started a Device.
     */
    private var device: Device? = null

    /**
     * Closes the last Device started; a test that restarts closes the earlier one itself before
     * start replaces it.
     */
    @After
    fun stop() = device!!.close()

    /**
     * Two seconds of app time pass before the test acts, so the app's start-up work has run.
     */
    private fun start(login: String, launch: Intent? = null) = Device(login, true, launch).also { device = it; it.waitSeconds(2.0) }

    /**
     * Read again on each use, so after a restart it is the new Device's WorkManager.
     */
    private val work get() = WorkManager.getInstance(device!!.app)

    /**
     * get() blocks on the future, and !! fails for an id WorkManager does not know.
     */
    private fun Device.state(id: UUID) = work.getWorkInfoById(id).get()!!.state

    /** Enqueues the worker as the app does and lets it run to its end. */
    private fun Device.run(request: OneTimeWorkRequest): WorkInfo.State {
        work.enqueue(request)
        // until returns after at most 20 seconds either way, so a worker still running then leaves
        // an unfinished state that the callers' SUCCEEDED checks reject.
        until { state(request.id).isFinished }
        return state(request.id)
    }

    /**
     * A unique name can hold several runs; one that succeeded is enough.
     */
    private fun Device.uniqueWorkSucceeded(name: String) =
        work.getWorkInfosForUniqueWork(name).get().any { it.state == WorkInfo.State.SUCCEEDED }

    /**
     * For example, daysAgo(40) is now minus 40 × 86,400,000 ms.
     */
    private fun daysAgo(days: Long) = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days))

    /**
     * Only the id, the title, end and a time one hour before end (end minus 3,600,000 ms) vary
     * between events.
     */
    private fun event(id: Long, end: Date) = Event(null, null, null, 1L, null, null, end, null, null, null, null, null, null,
        null, null, id, null, null, null, Date(end.time - TimeUnit.HOURS.toMillis(1)), null, "Event $id")

    /**
     * Each notification's title and message are taken from its id.
     */
    private fun notification(id: Long, date: Date) = Notification(id, null, date, null, null, null, null, true, false, false,
        null, "Message $id", null, "Title $id", DeviceCommand.Message)

    @Test
    fun eachWorkerRunOnceDoesItsWork() {
        // Bob's profile is never chosen, so only work started with the session runs here.
        val device = start("bob")
        val koin = GlobalContext.get()
        // Started with the session: the fastest of the stand-in's edges (1, 2) is the preferred one.
        assertTrue(device.until { koin.get<EdgeSession>().validIds.size == 1 })
        // single() throws unless exactly one id is valid, and that id must be 1 or 2.
        assertTrue(koin.get<EdgeSession>().validIds.single() in setOf(1L, 2L))
        assertTrue(device.until { uniqueWorkSucceeded("register_crashlytics_user_id") })

        val events = koin.get<EventRepository>().eventDao
        val notifications = koin.get<NotificationRepository>()
        runBlocking {
            events.insertAll(listOf(event(901L, daysAgo(40)), event(902L, Date())))
            notifications.insert(notification(801L, daysAgo(8)))
            notifications.insert(notification(802L, Date()))
        }
        // Event 901 ended 40 days ago and goes, 902 ends now and stays. Notification 801, 8 days
        // old, goes, and 802, dated now, stays.
        assertEquals(WorkInfo.State.SUCCEEDED, device.run(OneTimeWorkRequest.from(DeleteOldDatabaseItemsWorker::class.java)))
        runBlocking {
            assertNull(events.getEventById(901L))
            assertEquals(902L, events.getEventById(902L)?.id)
            assertEquals(listOf(802L), notifications.findAll().map { it.notificationId })
        }
        // This empties the notifications, including 802, which the cleanup above kept.
        assertEquals(WorkInfo.State.SUCCEEDED, device.run(OneTimeWorkRequest.from(ClearCacheWorker::class.java)))
        assertTrue(runBlocking { notifications.findAll() }.isEmpty())

        val realm = File(device.app.filesDir, "default.realm").apply { writeText("x") }
        // Both files are written so that their removal shows, though the worker is given only the
        // name "default.realm".
        val lock = File(device.app.filesDir, "default.realm.lock").apply { writeText("x") }
        val realmWork = OneTimeWorkRequest.Builder(DeleteRealmFilesWorker::class.java)
            .setInputData(workDataOf("realm_file_name" to "default.realm")).build()
        assertEquals(WorkInfo.State.SUCCEEDED, device.run(realmWork))
        assertFalse(realm.exists() || lock.exists())

        // A new messaging token, as Firebase hands it to the app's service, reaches the back end.
        Robolectric.setupService(FcmService::class.java).onNewToken("token-of-this-device")
        assertTrue(device.until { uniqueWorkSucceeded("register_firebase_id") })
        // English audio on channel 1 (which has it) is remembered by the back end.
        val audio = OneTimeWorkRequest.Builder(AudioTextTrackChangedWorker::class.java)
            .setInputData(workDataOf("track_type" to "audio", "language" to "en", "channel_id" to 1L)).build()
        assertEquals(WorkInfo.State.SUCCEEDED, device.run(audio))
        // crash holds what an uncaught exception on the test thread threw, so null means none was
        // thrown while the work ran.
        assertNull(device.crash)
    }

    @Test
    fun aDeepLinkWaitsForTheProfileAndTheHomeScreenRowsFollowItUntilLogout() {
        val device = start("alice", Intent(Intent.ACTION_VIEW, Uri.parse("playtv://vod/2")))
        assertTrue(device.screen(), device.until { shows("ProfileSelectionFragment") })
        // The deep link is held back while no profile is chosen.
        assertFalse(device.shows("VodDetailFragment"))
        val previews = PreviewChannelHelper(device.app)
        // No home-screen rows are published before a profile is chosen.
        assertTrue(previews.allChannels.isEmpty())
        device.press("DPAD_CENTER") // Alice
        assertTrue(device.screen(), device.until { shows("VodDetailFragment") })
        assertEquals(R.id.fragment_vod_detail, device.activity.navController.currentDestination?.id)
        // The "On now" row appears once Alice's profile is chosen.
        assertTrue(device.until { previews.allChannels.any { it.displayName == "On now" } })
        device.activity.navController.navigate(R.id.action_logout)
        assertTrue(device.screen(), device.until { shows("LoginFragment") })
        // Logging out removes every published row.
        assertTrue(previews.allChannels.isEmpty())
        assertNull(device.crash)
    }

    /** The launcher starts the app with a home-screen programme's intent, which it keeps as a URI. */
    @Test
    fun aHomeScreenProgrammeOfOnNowPlaysItsChannelOnceAProfileIsChosen() {
        var device = start("alice")
        assertTrue(device.screen(), device.until { shows("ProfileSelectionFragment") })
        // The rows worker is run directly while the profile screen shows.
        assertEquals(WorkInfo.State.SUCCEEDED, device.run(OneTimeWorkRequest.Builder(AtvHomepageRowsWorker::class.java).build()))
        // first throws if no row is named "On now".
        val row = PreviewChannelHelper(device.app).allChannels.first { it.displayName == "On now" }.id
        val columns = arrayOf(TvContract.PreviewPrograms.COLUMN_INTENT_URI)
        // The third of the row, as the launcher orders it: Sport Arena's programme.
        val intentUri = device.app.contentResolver.query(TvContract.buildPreviewProgramsUriForChannel(row), columns, null, null, "weight DESC")!!
            .use { it.moveToPosition(2); it.getString(0) }
        // The first app closes before the second start, which launches the app again as the
        // launcher would.
        device.close()
        device = start("alice", Intent.parseUri(intentUri, Intent.URI_INTENT_SCHEME))
        assertTrue(device.screen(), device.until { shows("ProfileSelectionFragment") })
        device.press("DPAD_CENTER") // Alice
        // This waits until the player's URL carries /live/3/ and the screen names Sport Arena, the
        // programme at position 2.
        assertTrue(device.screen(), device.until { exoUri?.contains("/live/3/") == true && screen().contains("Sport Arena") })
        assertNull(device.crash)
    }
}
