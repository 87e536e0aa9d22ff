package eu.obvano.tv.fragments

import androidx.recyclerview.widget.RecyclerView
import br.umtelecom.playtv.R
import host.Device
import host.shows
import host.until
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The main menu's sections on the started app (the stand-in back end's customer bob). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Device.TV)
class MainSectionsTest {
    private var device: Device? = null

    @After
    fun stop() = device!!.close()

    private fun start() = Device("bob", true).also { device = it }

    /** Opens a section once the menu has its sections, as the menu's card does (the sections before it are not all built yet). */
    private fun Device.open(section: Int) {
        assertTrue(screen(), until { (activity.findViewById<RecyclerView>(R.id.browse_grid)?.adapter?.itemCount ?: 0) > 3 })
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        navHost.childFragmentManager.fragments.filterIsInstance<MainFragment>().single().navController.navigate(section)
        settle()
    }

    private val Device.focus get() = screen().substringAfter("focus:")

    @Test
    fun theAccountSectionShowsTheProfileAndItsActions() {
        val device = start()
        device.open(R.id.action_account)
        assertTrue(device.screen(), device.until { shows("AccountFragment") && screen().contains("textViewName: Bob") })
        device.press("DPAD_RIGHT") // from the menu into the section: the profile row's first card
        assertTrue(device.screen(), device.focus.contains("Change profile"))
        device.press("DPAD_RIGHT")
        assertTrue(device.screen(), device.focus.contains("Log out"))
        device.press("DPAD_DOWN")
        assertTrue(device.screen(), device.focus.contains("App preferences"))
        assertNull(device.crash)
    }

    @Test
    fun theRecordingsSectionShowsTheCustomersRecordingSpaceAndNoRecordings() {
        val device = start()
        device.open(R.id.action_recordings)
        assertTrue(device.screen(), device.until { shows("RecordingsFragment") && screen().contains("Total: 120 min") }) // bob's recording space
        assertTrue(device.screen(), device.screen().contains("textViewNoRecordings: You have no recordings yet."))
        assertNull(device.crash)
    }
}
