package eu.obvano.tv.fragments

import androidx.fragment.app.Fragment
import app.data.api.RecommendationEngineService
import app.data.network.RecordingService
import com.google.firebase.messaging.RemoteMessage
import eu.obvano.data.network.model.MwRequestBody
import eu.obvano.tv.utils.FcmService
import host.Device
import host.fragments
import host.aliceOnHome
import host.shows
import host.until
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** My list from a programme's detail, record from the live player and a pushed play command, against the stand-in back end (alice). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Device.TV)
class MyListTest {
    private var device: Device? = null

    @After
    fun stop() = device!!.close()

    private inline fun <reified T : Fragment> Device.fragment() = fragments.filterIsInstance<T>().firstOrNull()

    /** alice's profile chosen, back from her start-up channel's player on the home rows. */
    private fun alice() = Device("alice", true).also { device = it; it.aliceOnHome() }

    /** The ids the stand-in holds on alice's list, as the app's service reads them. */
    private fun myList() = runBlocking { GlobalContext.get().get<RecommendationEngineService>().getMyList() }.map { it.id }

    @Test
    fun myListAddsAndRemovesTheProgramme() = alice().run {
        press("DPAD_RIGHT")
        press("DPAD_CENTER") // an "On now" programme
        assertTrue(screen(), until { shows("EventDetailFragment") && screen().contains("buttonMyList: Add to My List") })
        val eventId = fragment<EventDetailFragment>()!!.getArgs().eventId
        click("buttonMyList")
        assertTrue(screen(), until { screen().contains("buttonMyList: Remove from My List") })
        assertTrue(myList().toString(), eventId in myList())
        click("buttonMyList")
        assertTrue(screen(), until { screen().contains("buttonMyList: Add to My List") })
        assertTrue(myList().toString(), eventId !in myList())
        assertNull(crash)
    }

    /** Whether the stand-in holds a recording of the event, as the app's service asks it. */
    private fun recorded(eventId: Long) = runCatching {
        runBlocking { GlobalContext.get().get<RecordingService>().fetchRecording(MwRequestBody(hashMapOf<String, Any>("epg_events_id" to eventId))) }
    }.isSuccess

    private val Device.playerState get() = fragment<TvPlayerFragment>()?.playerViewModel?.state

    @Test
    fun recordInTheLivePlayerAddsTheCurrentProgramme() = Device("alice", true).run {
        device = this
        waitSeconds(2.0)
        press("DPAD_CENTER") // profile Alice: her start-up channel plays
        assertTrue(screen(), until { playerState?.event != null })
        press("BACK") // the hints
        press("DPAD_CENTER") // the controls
        assertTrue(screen(), until { screen().contains("buttonRecord: Record") })
        val eventId = playerState!!.event!!.id
        assertFalse(recorded(eventId))
        click("buttonRecord")
        assertTrue(screen(), until { screen().contains("buttonRecord: Remove recording") })
        assertTrue(recorded(eventId))
        assertNull(crash)
    }

    @Test
    fun aPushedPlayCommandOpensTheChannelInThePlayer() = alice().run {
        // A "play channel" command as Firebase hands it to the app's messaging service.
        val message = RemoteMessage.Builder("standin@fcm.googleapis.com").setData(mapOf("type" to "5", "channelsId" to "3")).build()
        Robolectric.setupService(FcmService::class.java).onMessageReceived(message)
        assertTrue(screen(), until { shows("TvPlayerFragment") && playerState?.channel?.id == 3L })
        assertNull(crash)
    }
}
