package eu.obvano.tv.fragments

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ListRow
import eu.obvano.data.model.Recommendation
import host.Device
import host.chooseProfile
import host.shows
import host.until
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A YouTube video from the home screen, and the player's inactivity question (alice). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Device.TV)
class YouTubeTest {
    private var device: Device? = null

    @After
    fun stop() = device!!.close()

    private fun all(fragments: List<Fragment>): List<Fragment> =
        fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    private inline fun <reified T> Device.fragment(): T? =
        all(activity.supportFragmentManager.fragments).filterIsInstance<T>().firstOrNull()

    private fun Device.minutesPass(minutes: Int) = repeat(minutes) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        Thread.sleep(20)
    }

    @Test
    fun aYouTubeItemOnHomePlaysItsVideoWithRelatedVideos() {
        val device = Device("alice", true).also { device = it }
        device.waitSeconds(2.0)
        device.chooseProfile()
        // the home row of YouTube videos, clicked as the home screen's rows pass a click on
        val home = device.fragment<HomeFragment>()!!
        var row: ListRow? = null
        assertTrue(device.screen(), device.until {
            row = (0 until (home.rowsFragment.adapter?.size() ?: 0)).map { home.rowsFragment.adapter!!.get(it) }
                .filterIsInstance<ListRow>().firstOrNull { it.headerItem?.name == "From YouTube" }
            row != null
        })
        val video = row!!.adapter.get(0) as Recommendation
        home.rowsFragment.onItemViewClickedListener.onItemClicked(null, video, null, row)
        assertTrue(device.screen(), device.until { shows("YouTubePlayerFragment") })
        val player = device.fragment<YouTubePlayerFragment.PlaybackFragment>()!!
        // the video id the YouTube player view loads once its page is ready (no page loads here)
        assertEquals(video.youtubeId, player.playerAdapter.pendingVideoId)
        assertTrue(device.screen(), device.until { screen().contains("Related videos") })
        assertNull(device.crash)
    }

    private fun inactivityQuestion(): Device {
        val device = Device("alice", true).also { device = it }
        device.waitSeconds(2.0)
        device.press("DPAD_CENTER") // profile Alice: her start-up channel plays
        assertTrue(device.screen(), device.until { shows("TvPlayerFragment") })
        // the stand-in vendor's timeout is 240 minutes with no key: app time on the main looper's clock
        device.minutesPass(239)
        assertFalse(device.screen(), device.shows("PlaybackTimeoutFragment"))
        // the last minute in steps, so the question's own 60 s countdown has not run out when it shows
        assertTrue(device.screen(), (0 until 24).any {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            device.settle()
            device.shows("PlaybackTimeoutFragment") && device.screen().contains("Are you still watching?")
        })
        return device
    }

    @Test
    fun theLivePlayerAsksAfterTheVendorsInactivityTimeoutAndAKeyKeepsWatching() {
        val device = inactivityQuestion()
        device.press("DPAD_CENTER") // Continue
        assertTrue(device.screen(), device.until { !shows("PlaybackTimeoutFragment") && shows("TvPlayerFragment") })
        assertNull(device.crash)
    }

    @Test
    fun theInactivityQuestionCountsDownAgainWhenTheAppComesBackAndThenLeavesThePlayer() {
        val device = inactivityQuestion()
        device.controller.pause().stop() // HOME
        device.settle()
        device.controller.restart().resume() // back to the app
        device.settle()
        assertTrue(device.screen(), device.shows("PlaybackTimeoutFragment"))
        repeat(13) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); device.settle() }
        assertFalse(device.screen(), device.shows("TvPlayerFragment"))
        assertNull(device.crash)
    }
}
