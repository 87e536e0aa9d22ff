package eu.obvano.tv.fragments

import androidx.core.os.bundleOf
import br.umtelecom.playtv.R
import com.google.android.exoplayer2.ExoPlayer
import host.Device
import host.player
import host.exoUri
import host.shows
import host.until
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J18/J19: alice's start-up channel opens in the live player, which ExoPlayer is given the stand-in's stream of. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Device.TV)
class LivePlayerTest {
    private var device: Device? = null

    @After
    fun stop() = device!!.close()

    private fun live(channelId: Int) = Regex("http://127\\.0\\.0\\.1:\\d+/edges/\\d+/live/$channelId/manifest\\.mpd")

    private fun startupChannel(): Device {
        val device = Device("alice", true).also { device = it }
        device.waitSeconds(2.0)
        device.press("DPAD_CENTER") // profile Alice
        assertTrue(device.screen(), device.until { exoUri?.let { live(1).matches(it) } == true })
        return device
    }

    @Test
    fun theStartupChannelPlaysAndChannelUpAndANumberZap() {
        val device = startupChannel()
        device.press("CHANNEL_UP")
        assertTrue(device.screen(), device.until { exoUri?.let { live(2).matches(it) } == true && screen().contains("Stand-in News") })
        device.press("3")
        assertTrue(device.screen(), device.until { exoUri?.let { live(3).matches(it) } == true && screen().contains("Sport Arena") })
        assertNull(device.crash)
    }

    @Test
    fun leftListsTheStandInsChannels() {
        val device = startupChannel()
        // what DPAD_LEFT does once the controls are hidden (TvPlayerKeyListener)
        device.player!!.navController.navigate(R.id.action_tv_channels, bundleOf("initialChannelId" to 1L))
        assertTrue(device.screen(), device.until { shows("TvChannelsFragment") && screen().contains("textViewChannelName: Cinema Classic") })
        assertNull(device.crash)
    }
}
