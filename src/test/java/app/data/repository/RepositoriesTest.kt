/*
 * Tests the data repositories against the in-process Backend and an in-memory Room database under
 * Robolectric. Most tests first sign in by MAC through macLogin. They then build a repository from
 * a service created on the backend's Retrofit, the database DAOs and the IO dispatcher. calls
 * counts the requests the backend has recorded, so a test can tell an answer read from the network
 * from one served locally. The provider tests build their own Retrofit instances and
 * ProviderHolder objects over shared preferences. stop shuts the backend and closes the database
 * after each test.
 */
package app.data.repository

import androidx.room.Room
import androidx.work.WorkManager
import api.Backend
import app.data.api.ProviderSearchService
import app.data.api.ProviderService
import app.data.network.RecordingService
import app.data.service.EpgService
import app.device.DeviceIdentity
import app.device.EdgeSession
import app.device.ProviderHolder
import app.device.ProviderStorage
import app.device.SessionManager
import eu.obvano.data.database.AppDatabase
import eu.obvano.data.model.Provider
import eu.obvano.data.network.exceptions.MwException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import network.ApiInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vb.CustomerService
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {
    private val backend = Backend()
    /**
     * The database lives only in memory, so each test instance starts with empty tables.
     */
    private val db = Room.inMemoryDatabaseBuilder(backend.context, AppDatabase::class.java).build()
    private val io = Dispatchers.IO

    @After
    fun stop() {
        backend.stop()
        db.close()
    }

    /**
     * Signs in on the sms side with Alice's MAC and puts the returned token on the backend's
     * session; tests that need a customer call this before building a repository.
     */
    private suspend fun macLogin() = backend.session.setToken(backend.sms.loginWithMacAddress(Backend.ALICE_MAC).token)

    /**
     * Counts recorded requests whose path ends in "/" plus the method name, so
     * calls("getCustomer") counts a path ending "/getCustomer" but not one ending "/getCustomers".
     */
    private fun calls(method: String) = backend.requests.count { it.endsWith("/$method") }

    @Test
    fun aMacLoginKeepsTheSessionAndTheCustomer() = runBlocking {
        macLogin()
        val customers = CustomerRepository(1, backend.mw.create(CustomerService::class.java), io)

        assertEquals("alice", customers.getCustomer().login)
        assertEquals("alice", customers.getCustomer().login)
        // Two reads, but only one request, so the second answer came without a network call.
        assertEquals(1, calls("getCustomer"))
        // A new SessionManager over the same preferences stands for an app restart; it must read
        // back the token that macLogin stored.
        val restarted = SessionManager(EdgeSession(WorkManager.getInstance(backend.context)),
            backend.prefs("user_prefs"), backend.prefs("secure_preferences"))
        assertEquals(backend.session.token, restarted.token)
    }

    @Test
    fun eventsOfADayComeFromTheServerThenFromTheDatabase() = runBlocking {
        macLogin()
        val events = EventRepository(db.tertiaryDao(), db.getDao(), backend.mw.create(EpgService::class.java), io)
        val from = Date(System.currentTimeMillis() - 6 * 3_600_000L)
        val to = Date(System.currentTimeMillis() + 6 * 3_600_000L)

        val first = events.findWithChannelIdBetweenDates(3, from, to)
        assertTrue(first.size >= 12)
        assertTrue(first.all { it.channelId == 3L && it.start < to && it.end > from })
        val fetched = calls("getEvents")
        assertEquals(first.map { it.id }, events.findWithChannelIdBetweenDates(3, from, to).map { it.id })
        assertEquals(fetched, calls("getEvents"))
        // The first fetch also wrote the events to the database, and the DAO returns them in the
        // same order.
        assertEquals(first.map { it.id }, db.getDao().findBetween(3, from, to).map { it.id })
    }

    @Test
    fun aRecordingIsAddedThenRemoved() = runBlocking {
        macLogin()
        val event = EventRepository(db.tertiaryDao(), db.getDao(), backend.mw.create(EpgService::class.java), io)
            .findWithChannelIdAtDate(2, Date(System.currentTimeMillis() + 2 * 3_600_000L))!!
        val recordings = RecordingRepository(db.recordingDao(), backend.mw.create(RecordingService::class.java),
            DeviceIdentity(backend.prefs("sprefs"), backend.prefs("secure_preferences")),
            EdgeSession(WorkManager.getInstance(backend.context)), io)

        recordings.addRecording(event.id)
        assertEquals(event.id, recordings.findRecordingByEventId(event.id)?.eventId)
        recordings.findAll()
        assertTrue(recordings.isRecorded(event.id))
        recordings.removeRecording(event.id)
        assertFalse(recordings.isRecorded(event.id))
    }

    /**
     * ProviderService goes to the mw address with the ApiInterceptor, while ProviderSearchService
     * goes to the server's root address.
     */
    private fun providers(mac: String) = NetworkSourceRepository(listOf(mac),
        backend.retrofit(backend.server.mwUrl(), ApiInterceptor(backend.moshi)).create(ProviderService::class.java),
        backend.retrofit(backend.server.url()).create(ProviderSearchService::class.java), io)

    /**
     * Each call builds a new holder over the same secure_preferences, so a second holder reading
     * the provider stands for a restart.
     */
    private fun holder() = object : ProviderHolder(null, true,
        ProviderStorage(backend.moshi.adapter(Provider::class.java), backend.prefs("secure_preferences"))) {
        override fun onProviderChanged(provider: Provider?) {}
    }

    @Test
    fun theProviderFoundByMacIsKeptAcrossARestart() = runBlocking {
        val provider = providers(Backend.ALICE_MAC).getProvider()
        holder().setProvider(provider)

        assertEquals(provider, holder().provider)
        assertEquals(backend.server.mwUrl(), holder().provider.mwUrl)
    }

    @Test
    fun anUnknownMacHasNoProvider() = runBlocking {
        try {
            // An unknown MAC must throw; if getProvider returns, fail() ends the test.
            providers("0e:00:00:00:00:99").getProvider()
            fail()
        } catch (e: MwException) {
            // assertSame holds because UnknownMac is a single object.
            assertSame(MwException.UnknownMac, e)
        }
    }
}
