package eu.obvano.tv.fragments

import host.Device
import host.currentTime
import host.aliceOnHome
import host.exo
import host.exoUri
import host.multicast
import host.shows
import host.until
import org.junit.After
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * In the player: alice's start-up channel opens in the live player, which ExoPlayer is given the stand-in's
 * stream of; its hints name the keys, and after BACK hides them the keys still zap and open the overlays. A channel
 * broadcast only (DVB Regional) plays on the box's tuner.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Device.TV)
class LivePlayerTest {
    private var device: Device? = null

    @After
    fun stop() = device!!.close()

    private fun live(channelId: Int) = Regex("http://127\\.0\\.0\\.1:\\d+/edges/\\d+/live/$channelId/manifest\\.mpd")

    /** The start-up channel plays with its hints, which a user's first BACK hides. */
    private fun startupChannelAfterBack(): Device {
        val device = Device("alice", true).also { device = it }
        device.waitSeconds(2.0)
        device.press("DPAD_CENTER") // profile Alice
        assertTrue(device.screen(), device.until { exoUri?.let { live(1).matches(it) } == true && screen().contains("Up: TV guide") })
        device.press("BACK")
        assertTrue(device.screen(), device.shows("TvPlayerFragment") && !device.screen().contains("Left: channels"))
        return device
    }

    @Test
    fun afterBackChannelUpAndANumberZap() {
        val device = startupChannelAfterBack()
        device.press("CHANNEL_UP")
        assertTrue(device.screen(), device.until { exoUri?.let { multicast.matches(it) } == true && screen().contains("Stand-in News") })
        device.press("3")
        assertTrue(device.screen(), device.until { exoUri?.let { live(3).matches(it) } == true && screen().contains("Sport Arena") })
        assertNull(device.crash)
    }

    @Test
    fun afterBackLeftListsTheStandInsChannels() {
        val device = startupChannelAfterBack()
        device.press("DPAD_LEFT")
        assertTrue(device.screen(), device.until { shows("TvChannelsFragment") && screen().contains("textViewChannelName: Cinema Classic") })
        assertNull(device.crash)
    }

    /** On the Channels page, Multicast Live (multicast only; the box is on Ethernet) plays, and its time advances. */
    @Test
    fun multicastLiveFromTheChannelsPagePlaysAndItsTimeAdvances() {
        val device = Device("alice", true).also { device = it }
        device.aliceOnHome()
        for (key in listOf("DPAD_LEFT", "DPAD_DOWN", "DPAD_CENTER")) device.press(key) // Home, then Channels
        assertTrue(device.screen(), device.until { shows("ChannelsFragment") && screen().contains("focus: ChannelCard [textViewChannelNumber: 1,") })
        for (key in listOf("DPAD_DOWN", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT")) device.press(key) // five to a row: 1 to 6, then 10
        assertTrue(device.screen(), device.screen().contains("focus: ChannelCard [textViewChannelNumber: 10, textViewChannelName: Multicast Live"))
        device.press("DPAD_CENTER")
        assertTrue(device.screen(), device.until { exoUri?.let { multicast.matches(it) } == true && exo!!.isPlaying })
        val position = device.exo!!.currentPosition
        device.waitSeconds(3.0)
        assertTrue(device.screen(), device.exo!!.isPlaying && device.exo!!.currentPosition >= position + 3000)
        assertNull(device.crash)
    }

    @Test
    fun afterBackUpOpensTheGuideAsTheHintSays() {
        val device = startupChannelAfterBack()
        device.press("DPAD_UP")
        assertTrue(device.screen(), device.until { shows("TvGuideFragment") })
        assertNull(device.crash)
    }

    @Test
    fun dvbRegionalPlaysOnTheTuner() {
        val device = startupChannelAfterBack()
        device.press("DPAD_LEFT")
        assertTrue(device.screen(), device.until { shows("TvChannelsFragment") })
        repeat(8) { device.press("DPAD_DOWN") }
        assertTrue(device.screen(), device.screen().contains("focus: TvChannelCard [textViewChannelNumber: 9, textViewChannelName: DVB Regional"))
        device.press("DPAD_CENTER")
        assertTrue(device.screen(), device.until { screen().contains("lb_details_description_title: DVB Regional") && currentTime.let { it != null && it != "--" } })
        val started = device.currentTime
        device.waitSeconds(5.0)
        assertTrue(device.screen(), device.screen().contains("lb_details_description_title: DVB Regional"))
        assertNotEquals(device.screen(), started, device.currentTime)
        assertNull(device.crash)
    }
}
