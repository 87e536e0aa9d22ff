/*
 * Builds one set of the app's real repositories for Robolectric tests, wired to a Backend and an
 * in-memory Room database. Backend supplies the context, the preference files, the session and the
 * service factory behind mw. The database gives each repository its DAO. Most repositories are
 * lazy, so a test builds only the ones it reads, and all of them share the one io dispatcher. The
 * helpers run and firstOf drive view models and flows by idling the main looper in a polling loop
 * until a condition holds or 20 seconds pass. Callers must call stop, which closes both the
 * backend and the database.
 */
package app.viewmodels

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Looper
import androidx.room.Room
import androidx.work.WorkManager
import api.Backend
import app.data.api.AccountService
import app.data.api.ProviderSearchService
import app.data.api.ProviderService
import app.data.api.RatingService
import app.data.api.RecommendationEngineService
import app.data.network.RecordingService
import app.data.network.VodService
import app.data.repository.*
import app.data.service.EpgService
import app.device.BroadcastSession
import app.device.DeviceIdentity
import app.device.EdgeSession
import app.device.NetworkMonitor
import app.device.ProviderHolder
import app.device.ProviderStorage
import eu.obvano.data.database.AppDatabase
import eu.obvano.data.model.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.ApiInterceptor
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** The real repositories over the stand-in back end (api.Backend) and an in-memory Room database. */
class Stand(mac: String? = Backend.ALICE_MAC) {
    /**
     * Every later property reads from this Backend, and Kotlin runs property initialisers top to
     * bottom, so it has to stay first.
     */
    val backend = Backend(mac)
    val context: Context = backend.context
    /**
     * allowMainThreadQueries lets tests call DAOs straight from the test thread without Room
     * refusing. The database lives only in memory, so each Stand starts empty.
     */
    val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    val io = Dispatchers.IO
    val session = backend.session
    /**
     * The "secure_preferences" file read here is the same one that backs holder's ProviderStorage,
     * so both read the same data.
     */
    private val device = DeviceIdentity(backend.prefs("sprefs"), backend.prefs("secure_preferences"))
    private val edge = EdgeSession(WorkManager.getInstance(context))
    /**
     * Each lazy repository calls this once, when it is first read, and gets its own service
     * instance from backend.mw.
     */
    private fun <T> mw(c: Class<T>): T = backend.mw.create(c)

    /**
     * The monitor is marked connected at construction, so any code that asks it sees a connection
     * unless a test changes that.
     */
    val network = NetworkMonitor(context.getSystemService(ConnectivityManager::class.java), context.getSystemService(WifiManager::class.java)).apply { setConnected(true) }
    val customers by lazy { CustomerRepository(1, mw(vb.CustomerService::class.java), io) }
    val categories by lazy { ChannelCategoryRepository(db.primaryDao(), mw(api.ChannelCategoryService::class.java), io) }
    val channels by lazy { ChannelRepository(false, db.secondaryDao(), mw(api.ChannelService::class.java), BroadcastSession(0, 1), network, device, edge, io) }
    val events by lazy { EventRepository(db.tertiaryDao(), db.getDao(), mw(EpgService::class.java), io) }
    val notifications by lazy { NotificationRepository(db.getSessionDao(), io) }
    val ratings by lazy { RatingRepository(db.ratingDao(), mw(RatingService::class.java), io) }
    val recommendations by lazy { RecommendationRepository(mw(RecommendationEngineService::class.java), io) }
    val recordings by lazy { RecordingRepository(db.recordingDao(), mw(RecordingService::class.java), device, edge, io) }
    val vods by lazy { VodRepository(db.vodDao(), mw(VodService::class.java), device, edge, io) }
    val vendors by lazy { VendorRepository(1, mw(service.VendorService::class.java), io) }
    val profiles by lazy { ProfileRepository(mw(vb.ProfileService::class.java), io) }
    val messaging by lazy { MessagingRepository(mw(api.MessagingService::class.java), io) }
    val schedule by lazy { ScheduleRepository(device, mw(api.DeviceService::class.java), io) }
    /**
     * The service is passed as a factory lambda, so it is created only when the repository invokes
     * it, not when the repository is built.
     */
    val apps by lazy { AccountRepository(context, { mw(AccountService::class.java) }, io) }
    /**
     * Unlike the lazy properties, each call returns a new repository for the given MAC. The
     * provider service goes through the middleware URL with an ApiInterceptor, while search uses
     * the server's base URL with no interceptor.
     */
    fun providers(mac: String = Backend.ALICE_MAC) = NetworkSourceRepository(listOf(mac),
        backend.retrofit(backend.server.mwUrl(), ApiInterceptor(backend.moshi)).create(ProviderService::class.java),
        backend.retrofit(backend.server.url()).create(ProviderSearchService::class.java), io)
    /**
     * The change callback does nothing, so a test that sets provider triggers no reaction beyond
     * what ProviderHolder itself does.
     */
    val holder = object : ProviderHolder(null, true, ProviderStorage(backend.moshi.adapter(Provider::class.java), backend.prefs("secure_preferences"))) {
        override fun onProviderChanged(provider: Provider?) {}
    }

    /**
     * Logs in through the backend's sms API with the default MAC constant and stores the returned
     * token in the session. It blocks until the token is stored.
     */
    fun macLogin() = runBlocking { session.setToken(backend.sms.loginWithMacAddress(Backend.ALICE_MAC).token) }

    /**
     * After this the Stand cannot be used again, so tests that need another one build a new Stand.
     */
    fun stop() {
        backend.stop()
        db.close()
    }
}

/** Sends the action down the view model's actions channel and waits until its state flow shows [until]. */
fun <A, S> ReactorViewModel<A, *, S>.run(action: A?, until: (S) -> Boolean): S {
    // trySend does not suspend. If the channel refuses the action, it is dropped and the loop
    // later times out. A null action only waits.
    if (action != null) actions.trySend(action)
    val end = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < end) {
        // Idling runs the work queued on the main looper before each check. Without it, state
        // updates posted there would stay queued and until would never see them.
        shadowOf(Looper.getMainLooper()).idle()
        if (until(state)) return state
        // The 20 ms sleep gives background dispatchers time to run, which bounds the loop to
        // roughly 1000 checks in the 20 seconds.
        Thread.sleep(20)
    }
    // fail always throws, but its return type is not Nothing. The explicit throw lets the compiler
    // accept that every path returns S.
    fail("no such state came: $state")
    throw AssertionError()
}

/** The first value of a flow (an error channel), read while the main looper keeps running. */
fun <T> firstOf(flow: kotlinx.coroutines.flow.Flow<T>, start: () -> Unit): T {
    // Collection starts before start runs, so a value emitted as a result of start is not missed
    // by a flow that does not replay.
    val deferred = kotlinx.coroutines.GlobalScope.async(Dispatchers.IO) { flow.first() }
    start()
    val end = System.currentTimeMillis() + 20_000
    while (!deferred.isCompleted && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    // On timeout the collector is cancelled so it does not outlive the test, and then fail throws.
    if (!deferred.isCompleted) {
        deferred.cancel()
        fail("nothing came")
    }
    // The deferred has completed by now, so runBlocking returns at once. If the flow failed, or
    // ended empty so that first threw, await rethrows that exception.
    return runBlocking { deferred.await() }
}
