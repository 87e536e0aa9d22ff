package eu.obvano.tv.fragments

import host.Device
import host.aliceOnHome
import host.shows
import host.until
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** At the end of a VOD its next items show, and after their countdown the first of them plays. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Device.TV)
class NextItemsTest {
    private val device = Device("alice", true)

    @After
    fun stop() = device.close()

    /** The VOD player screen's playback fragment, while it shows. */
    private fun Device.playback() = activity.supportFragmentManager.fragments.asSequence()
        .flatMap { it.childFragmentManager.fragments }.filterIsInstance<VodPlayerFragment>().firstOrNull()?.playbackFragment

    @Test
    fun atTheEndOfAVodItsNextItemsShowAndTheFirstStarts() = device.run {
        aliceOnHome()
        repeat(6) { press("DPAD_DOWN"); waitSeconds(1.0) }
        press("DPAD_CENTER")
        assertTrue(screen(), until { shows("VodDetailFragment") && screen().contains("buttonPlay") })
        click("buttonPlay")
        assertTrue(screen(), until { playback()?.vodAdapter?.isPrepared == true })
        // The user seeks to the end: the first key shows the controls, each next one moves the seek bar to its next
        // thumbnail (a hundredth of the stream's hour), and CENTER plays from there.
        repeat(105) { press("DPAD_RIGHT") }
        press("DPAD_CENTER")
        assertTrue(screen(), until { shows("NextPlaybackItemsFragment") })
        // The Long Summer's next items are the other movies; the countdown (15 s) starts the first in this player.
        assertTrue(screen(), until { !shows("NextPlaybackItemsFragment") && screen().contains("textViewTitle: Laugh Track") })
    }
}
