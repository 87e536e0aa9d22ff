package eu.obvano.tv.fragments

import app.model.EventCardModel
import host.Device
import host.player
import host.exoUri
import host.multicast
import host.shows
import host.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** In the live player: RIGHT lists the playing channel's programmes (a past one plays from its start), LEFT's channel list zaps. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Device.TV)
class TvEventsTest {
    private var device: Device? = null

    @After
    fun stop() = device!!.close()

    /** The event cards the programme list overlay shows. */
    private val Device.events: List<EventCardModel>
        get() = player?.childFragmentManager?.fragments.orEmpty()
            .flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<TvEventsFragment>().firstOrNull()
            ?.gridFragment?.rowAdapter?.currentList.orEmpty()

    private fun uri(path: String) = Regex("http://127\\.0\\.0\\.1:\\d+/edges/\\d+/live/$path/manifest\\.mpd")

    /** alice's start-up channel (1) playing, then [key] opens an overlay whose focus is on [card]. */
    private fun overlay(key: String, card: String): Device {
        val device = Device("alice", true).also { device = it }
        device.waitSeconds(2.0)
        device.press("DPAD_CENTER") // profile Alice
        assertTrue(device.screen(), device.until { exoUri?.let { uri("1").matches(it) } == true })
        device.press(key)
        assertTrue(device.screen(), device.until { screen().lines().any { it.startsWith("focus: ") && it.contains(card) } })
        return device
    }

    @Test
    fun rightListsThePlayingChannelsProgrammes() {
        val device = overlay("DPAD_RIGHT", "Now playing")
        val events = device.events
        val now = System.currentTimeMillis()
        assertTrue(device.screen(), device.shows("TvEventsFragment") && events.size > 2)
        assertTrue(events.all { it.channelId == 1L })
        assertEquals(events.sortedBy { it.eventStart }, events)
        assertTrue(events.first().eventStart.time < now && events.last().eventEnd.time > now)
        assertNull(device.crash)
    }

    @Test
    fun aPastProgrammePlaysFromItsStart() {
        val device = overlay("DPAD_RIGHT", "Now playing")
        // the overlay opens on the programme now playing; the one before it has ended
        val past = device.events.last { it.eventEnd.time <= System.currentTimeMillis() }
        device.press("DPAD_UP")
        device.press("DPAD_CENTER")
        assertTrue(device.screen(), device.until { shows("EventDetailFragment") && screen().contains("focus: buttonPlay [") })
        device.press("DPAD_CENTER")
        val start = past.eventStart.time / 1000
        assertTrue(device.screen(), device.until { exoUri?.let { uri("1/$start").matches(it) } == true })
        assertNull(device.crash)
    }

    @Test
    fun choosingAChannelInTheChannelListZaps() {
        val device = overlay("DPAD_LEFT", "textViewChannelName: Stand-in One")
        device.press("DPAD_DOWN")
        device.press("DPAD_CENTER")
        assertTrue(device.screen(), device.until { exoUri?.let { multicast.matches(it) } == true }) // Stand-in News, over multicast on Ethernet
        assertNull(device.crash)
    }
}
