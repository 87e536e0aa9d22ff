package eu.obvano.tv.fragments

import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.player.StreamRouter2
import eu.obvano.tv.utils.AudioTextTrackChangedWorker
import host.Device
import host.player
import host.shows
import host.until
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The live player's CC button opens its track selection, whose choice switches the player's track and reaches the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Device.TV)
class LeftoversTest {
    private var device: Device? = null

    @After
    fun stop() = device!!.close()

    private fun Device.trackChangesSent() = WorkManager.getInstance(app)
        .getWorkInfosByTag(AudioTextTrackChangedWorker::class.java.name).get()
        .any { it.state == WorkInfo.State.SUCCEEDED }

    /** The language of the subtitles the live player's ExoPlayer plays, null with none. */
    private fun Device.subtitles() = (player?.navigationListener?.player as? StreamRouter2)?.multicastPlayer?.textLanguage

    @Test
    fun czechSubtitlesChosenByTheCcButtonPlayAndReachTheStandIn() {
        val device = Device("alice", true).also { device = it }
        device.waitSeconds(2.0)
        device.press("DPAD_CENTER") // profile Alice: her start-up channel 1 plays, with Czech subtitles in its stream
        assertTrue(device.screen(), device.until { player != null && screen().contains("Up: TV guide") })
        device.press("BACK") // the hints go
        device.press("DPAD_DOWN") // the controls show
        device.press("DPAD_DOWN") // their buttons: quality, audio, CC
        assertTrue(device.screen(), device.screen().contains("focus: button (Enable High Quality)"))
        device.press("DPAD_RIGHT")
        device.press("DPAD_RIGHT")
        assertTrue(device.screen(), device.screen().contains("focus: button (Enable Closed Captioning)"))
        device.press("DPAD_CENTER")
        assertTrue(device.screen(), device.until { shows("TrackSelectionFragment") && screen().contains("Off") && screen().contains("Czech") })
        assertNull(device.subtitles())
        device.press("DPAD_DOWN") // from "Off"
        device.press("DPAD_CENTER") // "Czech"
        assertTrue(device.screen(), device.until { !shows("TrackSelectionFragment") && trackChangesSent() && subtitles() == "cs" })
        assertNull(device.crash)
    }
}
