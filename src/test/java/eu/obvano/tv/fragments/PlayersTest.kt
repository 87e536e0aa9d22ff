package eu.obvano.tv.fragments

import app.player.PlayerAdapter
import host.Device
import host.aliceOnHome
import host.currentTime
import host.shows
import host.until
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Play on a VOD's or a recording's detail hands the stand-in's stream of it to ExoPlayer; a recording's time advances. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Device.TV)
class PlayersTest {
    private var device: Device? = null

    @After
    fun stop() = device!!.close()

    /** The URL ExoPlayer was given by the player adapter of the [T] player screen's playback fragment. */
    private inline fun <reified T> Device.exoUri(adapter: (T) -> PlayerAdapter<*>?) =
        activity.supportFragmentManager.fragments.asSequence().flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<T>().firstOrNull()?.let(adapter)?.player
            ?.let { it as com.google.android.exoplayer2.ExoPlayer }?.currentMediaItem?.playbackProperties?.uri?.toString()

    /** alice's home rows, [downs] rows down and [rights] items right, that item's [detail] open. */
    private fun detail(downs: Int, rights: Int, detail: String) = Device("alice", true).also { device ->
        this.device = device
        device.aliceOnHome()
        repeat(downs) { device.press("DPAD_DOWN"); device.waitSeconds(1.0) }
        repeat(rights) { device.press("DPAD_RIGHT") }
        device.press("DPAD_CENTER")
        assertTrue(device.screen(), device.until { shows(detail) && screen().contains("buttonPlay") })
    }

    @Test
    fun playingAVodFromItsDetailHandsItsStreamToThePlayer() = detail(6, 0, "VodDetailFragment").run {
        click("buttonPlay")
        val vod = Regex("http://127\\.0\\.0\\.1:\\d+/edges/\\d+/vod/1/manifest\\.mpd")
        assertTrue(screen(), until { exoUri<VodPlayerFragment> { it.playbackFragment.viewModel }?.let { vod.matches(it) } == true })
    }

    @Test
    fun playingARecordingFromItsDetailHandsItsStreamToThePlayer() = detail(8, 1, "RecordingDetailFragment").run {
        click("buttonPlay")
        val recording = Regex("http://127\\.0\\.0\\.1:\\d+/edges/\\d+/recordings/\\d+/manifest\\.mpd")
        assertTrue(screen(), until { exoUri<RecordingPlayerFragment> { it.playbackFragment.playerController }?.let { recording.matches(it) } == true })
        assertTrue(screen(), until { currentTime.let { it != null && it != "--" } })
        val start = currentTime
        assertTrue(screen(), until { currentTime != start })
    }
}
