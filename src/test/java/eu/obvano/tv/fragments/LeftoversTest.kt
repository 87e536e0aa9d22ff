package eu.obvano.tv.fragments

import androidx.core.os.bundleOf
import androidx.work.WorkInfo
import androidx.work.WorkManager
import br.umtelecom.playtv.R
import eu.obvano.tv.player.TrackType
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

/** J44: a choice in the live player's track selection switches the track and reaches the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Device.TV)
class LeftoversTest {
    private var device: Device? = null

    @After
    fun stop() = device!!.close()

    private fun Device.trackChangesSent() = WorkManager.getInstance(app)
        .getWorkInfosByTag(AudioTextTrackChangedWorker::class.java.name).get()
        .any { it.state == WorkInfo.State.SUCCEEDED }

    @Test
    fun subtitlesOffInTheLivePlayerIsSentToTheStandIn() {
        val device = Device("alice", true).also { device = it }
        device.waitSeconds(2.0)
        device.press("DPAD_CENTER") // profile Alice: her start-up channel 1 plays
        assertTrue(device.screen(), device.until { player != null })
        // what the controls' CC button does (TrackSelectionClickListener)
        device.player!!.navController.navigate(R.id.action_track_selection,
            bundleOf("channelId" to 1L, "trackType" to TrackType.Text, "vodId" to 0L))
        assertTrue(device.screen(), device.until { shows("TrackSelectionFragment") && screen().contains("Off") })
        device.press("DPAD_CENTER") // "Off"
        assertTrue(device.screen(), device.until { !shows("TrackSelectionFragment") && trackChangesSent() })
        assertNull(device.crash)
    }
}
