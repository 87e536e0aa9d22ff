/*
 * Drives the app's settings screens under Robolectric with TV qualifiers. Every test first calls
 * start, which opens a device signed in as "bob" and waits for the browse grid, then reaches a
 * screen in one of two ways: through the main fragment's nav controller, or through
 * startFromAccount, which navigates, settles and returns the activity now on top. The texts helper
 * walks that activity's view tree into caption and row pairs, so a test can click a row by its
 * caption. Each step presses keys or clicks views and then waits with until, with the screen dump
 * as the failure message, and every test ends by asserting that no crash was recorded.
 */
package eu.obvano.tv.fragments

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.data.repository.FindCurrentDeviceJob
import app.player.ExoPlayerAdapter
import app.player.MediaPlayerSession
import app.player.StreamRouter
import br.umtelecom.playtv.R
import eu.obvano.tv.activities.AppPreferencesActivity
import eu.obvano.tv.activities.SystemSettingsActivity
import host.Device
import host.currentTime
import host.fragments
import host.player
import host.shows
import host.until
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer

/** Settings screens on the started app (the stand-in back end's customer bob). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Device.TV)
class SettingsTest {
    private var device: Device? = null

    @After
    fun stop() = device!!.close()

    /**
     * The device is stored before the assertion, so stop still closes it when the wait for the
     * grid fails.
     */
    private fun start() = Device("bob", true).also {
        device = it
        // The menu counts as loaded once the browse grid holds more than three items; a grid not
        // yet found counts as zero through the elvis fallback.
        assertTrue(it.screen(), it.until { (activity.findViewById<RecyclerView>(R.id.browse_grid)?.adapter?.itemCount ?: 0) > 3 })
    }

    @Test
    fun aDvbRegionChosenIsSentToTheBackEnd() {
        val device = start()
        // The Account section's "DVB regions" card, which shows on a box with a DVB tuner the app knows.
        device.fragments.filterIsInstance<MainFragment>().single().navController.navigate(R.id.action_account) // the menu's card
        // Both conditions must hold: AccountFragment is shown and its Settings row header has
        // rendered, so the key presses below land on a laid-out screen.
        assertTrue(device.screen(), device.until { shows("AccountFragment") && screen().contains("row_header: Settings") })
        // This is a fixed route of at most four presses, and each press is skipped once the text
        // after "focus:" names the DVB regions card, so focus stops on the card at whichever step
        // reaches it.
        for (key in listOf("DPAD_RIGHT", "DPAD_DOWN", "DPAD_DOWN", "DPAD_RIGHT")) {
            if (!device.screen().substringAfter("focus:").contains("DVB regions")) device.press(key)
        }
        // Opens the focused DVB regions card.
        device.press("DPAD_CENTER")
        // Waits until the region list has loaded far enough to include Brno.
        assertTrue(device.screen(), device.until { shows("DvbRegionSelectionFragment") && screen().contains("Brno") })
        // At most five DOWN presses, each one skipped once the focused line names Brno.
        for (i in 0 until 5) if (!device.screen().substringAfter("focus:").contains("Brno")) device.press("DPAD_DOWN")
        device.press("DPAD_CENTER")
        // Choosing Brno brings up a second question for the DVB-T2 region.
        assertTrue(device.screen(), device.until { screen().contains("Select DVB-T2 region") })
        device.press("DPAD_CENTER") // None
        // Built from the Koin global container's instance with null as its second argument; it is
        // invoked again on every check below, so each check reads a fresh result.
        val regions = FindCurrentDeviceJob(GlobalContext.get().get(), null)
        // Passes only when the stored DVB-C region id equals 2 and the region screen has closed,
        // so the choice must be both saved and dismissed.
        assertTrue(device.screen(), device.until { runBlocking { regions() }.dvbCRegionId == 2L && !shows("DvbRegionSelectionFragment") })
        assertNull(device.crash)
    }

    /** The activity the Account section's item starts (its navigate call), on top of the device's screen. */
    private fun Device.startFromAccount(action: Int, activityClass: Class<out Activity>): FragmentActivity {
        // Navigates the activity's own nav host rather than the menu's, and the action is expected
        // to start a separate activity.
        activity.findNavController(R.id.navHostFragment).navigate(action)
        // Lets the started activity come up before topActivity is read.
        settle()
        // Fails the test if a different activity ended up on top.
        assertEquals(activityClass, topActivity().javaClass)
        // Returned as a FragmentActivity so callers can read its window and its shared
        // preferences.
        return topActivity() as FragmentActivity
    }

    /** The rows' texts on the activity's screen, and the row showing [text]. */
    private fun texts(view: View, out: MutableList<Pair<String, View>> = mutableListOf(), row: View? = null): MutableList<Pair<String, View>> {
        // Only shown TextViews are collected, each paired with the row passed down to it or, when
        // there is none, with the TextView itself.
        if (view is TextView && view.isShown) out.add(view.text.toString() to (row ?: view))
        if (view is ViewGroup) for (i in 0 until view.childCount)
            // The row is fixed at the first clickable direct child of a RecyclerView on the way
            // down and is passed unchanged below it, so a title and a summary inside one row both
            // map to that row's view, and clicking either pair clicks the row.
            texts(view.getChildAt(i), out, row ?: view.takeIf { it.isClickable && it.parent is RecyclerView })
        // The same list that was passed in, filled depth-first in child order.
        return out
    }

    /**
     * The walk starts at the activity window's decor view.
     */
    private fun FragmentActivity.texts() = texts(window.decorView)

    @Test
    fun theNativeMulticastPlayerChosenIsKeptAndPlaysLiveChannels() {
        val device = start()
        val settings = device.startFromAccount(R.id.action_app_preferences, AppPreferencesActivity::class.java)
        device.press("DPAD_CENTER") // Multicast player: its choices show over the page
        // Moves from the first choice to the second, which the next assertion expects to be
        // "native player".
        device.press("DPAD_DOWN")
        device.press("DPAD_CENTER")
        assertTrue(device.screen(), device.screen().contains("summary: native player"))
        // As TvPlaybackFragment reads it when it makes its player
        val prefs = settings.getSharedPreferences("${settings.packageName}_preferences", 0)
        // The choice is kept under pref_multicast_player in the default preferences file,
        // packageName_preferences, opened with mode 0 (private).
        assertEquals("native player", prefs.getString("pref_multicast_player", null))
        // Closes the preferences activity.
        device.press("BACK")
        device.press("BACK") // the menu, on Home
        for (key in listOf("DPAD_DOWN", "DPAD_RIGHT", "DPAD_CENTER")) device.press(key) // Channels, Stand-in One
        // Its live stream, through StreamRouter's unicast adapter: the time shown counts up
        assertTrue(device.screen(), device.until { shows("TvPlayerFragment") && screen().contains("Stand-in One") && currentTime != null })
        // The time label as first shown; the next wait needs a different value other than "--",
        // which shows that playback advances.
        val start = device.currentTime
        assertTrue(device.screen(), device.until { currentTime.let { it != start && it != "--" } })
        device.press("2") // Stand-in News, which reaches this wired box over multicast: the box's media player plays it
        assertTrue(device.screen(), device.until { screen().contains("title: Stand-in News") && currentTime.let { it != null && it != "--" } })
        // The same advancing-time check, now for the channel played over multicast.
        val news = device.currentTime
        assertTrue(device.screen(), device.until { currentTime.let { it != news && it != "--" } })
        // and the unicast adapter has let go of Stand-in One
        val unicast = (device.player?.navigationListener?.player as StreamRouter).unicast as ExoPlayerAdapter
        assertNull(unicast.getStream())
        assertFalse(unicast.player.isPlaying)
        // Back on Stand-in One the box's media player holds no stream; leaving the player releases it all the same
        val native = (device.player?.navigationListener?.player as StreamRouter).multicast as MediaPlayerSession
        device.press("1")
        assertTrue(device.screen(), device.until { screen().contains("title: Stand-in One") && native.getStream() == null })
        // Two BACK presses are needed to leave the player fragment.
        device.press("BACK")
        device.press("BACK")
        assertTrue(device.screen(), device.until { !shows("TvPlayerFragment") })
        // ShadowMediaPlayer reports END only once release has been called on the player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(native.player).state)
        assertNull(device.crash)
    }

    @Test
    fun systemSettingsShowsEthernetAndAbout() {
        val device = start()
        val settings = device.startFromAccount(R.id.action_system_settings, SystemSettingsActivity::class.java)
        // Only the captions are kept here; the paired views are used below for clicking.
        val rows = settings.texts().map { it.first }
        assertTrue(rows.toString(), rows.contains("Ethernet") && rows.contains("About"))
        // Clicks the row view paired with the "Ethernet" caption; first throws if no such caption
        // is shown.
        settings.texts().first { it.first == "Ethernet" }.second.performClick()
        device.settle()
        // The walk is repeated after settle, so it reads the page that the click opened.
        assertTrue(settings.texts().toString(), settings.texts().any { it.first == "IP addresses" })
        assertNull(device.crash)
    }

    @Test
    fun theCodecsPageListsTheDevicesDecoders() {
        val device = start()
        val settings = device.startFromAccount(R.id.action_app_preferences, AppPreferencesActivity::class.java)
        settings.texts().first { it.first == "Supported codecs" }.second.performClick()
        // All three captions must be present together: the "Audio" header, a decoder name and a
        // MIME type.
        assertTrue(settings.texts().toString(), device.until { settings.texts().map { it.first }.containsAll(listOf("Audio", "OMX.amlogic.aac.decoder", "audio/mp4a-latm")) })
        assertNull(device.crash)
    }

    @Test
    fun diagnosticsFindTheBackEndsUrlsReachableAndNotOnceItIsDown() {
        val device = start()
        val settings = device.startFromAccount(R.id.action_app_preferences, AppPreferencesActivity::class.java)
        settings.texts().first { it.first == "Connection diagnostics" }.second.performClick()
        // A lambda, so each call walks the current view tree again instead of reusing one
        // snapshot.
        val rows = { settings.texts().map { it.first } }
        // Exactly four rows must read "OK" once the Ethernet row has appeared.
        assertTrue(rows().toString(), device.until { rows().contains("Ethernet") && rows().count { it == "OK" } == 4 })
        // Stopping the server makes the back end's URLs unreachable for the rerun.
        device.server.stop()
        settings.texts().first { it.first == "Run again" }.second.performClick()
        // After the rerun, the back end's URL is listed and no row reads "OK".
        assertTrue(rows().toString(), device.until { rows().contains("http://127.0.0.1:18080/mw/") && rows().none { it == "OK" } })
        assertNull(device.crash)
    }

    @Test
    fun theKeyCodesStartTheirIntentsWhenSomethingCanHandleThem() {
        val device = start()
        "2737".forEach { device.press(it.toString()) }
        // Each character of the sequence is one key press; this first sequence must leave no
        // "started:" line in the screen dump.
        assertFalse(device.screen().contains("started:"))
        "2736".forEach { device.press(it.toString()) }
        // The second sequence does start an activity, and the screen dump names its component.
        assertTrue(device.screen().contains("started: com.cm.factorytest/.FactoryTestActivity"))
        // Opens the preferences activity so the third sequence is typed over it.
        device.startFromAccount(R.id.action_app_preferences, AppPreferencesActivity::class.java)
        "5701".forEach { device.press(it.toString()) }
        assertTrue(device.screen().contains("started: android.settings.SETTINGS"))
        assertNull(device.crash)
    }
}
