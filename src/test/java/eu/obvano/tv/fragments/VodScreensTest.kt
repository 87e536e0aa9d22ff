/*
 * Signs in as "alice", picks her profile, moves focus down six Home rows with a pause after each
 * press, and opens the focused movie. One test expects that movie's detail screen; the other
 * clicks the detail's category button and expects the category detail for Movies.
 */
package eu.obvano.tv.fragments

import host.Device
import host.until
import host.chooseProfile
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The VOD screens reached from the Home rows (once back from alice's start-up channel's player). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Device.TV)
class VodScreensTest {
    private var device: Device? = null

    /**
     * Closes the device that each test stores in the field.
     */
    @After
    fun stop() = device!!.close()

    @Test
    fun aMovieOnTheHomeRowsOpensItsDetail() {
        // The two-second wait comes before the profile choice, so the profile screen is up when
        // chooseProfile runs.
        val device = Device("alice", true).also { device = it; it.waitSeconds(2.0) }
        device.chooseProfile() // Alice
        device.waitSeconds(3.0)
        // Each DOWN press is followed by a one-second wait, so rows can load while focus moves.
        repeat(6) { device.press("DPAD_DOWN"); device.waitSeconds(1.0) } // down to the Movies row
        device.press("DPAD_CENTER")
        // Fragment names from screens() are compared after trimming, and the detail title must
        // also be rendered.
        assertTrue(device.screen(), device.until { screens().any { it.trim() == "VodDetailFragment" } && screen().contains("textViewTitle: The Long Summer") })
    }

    @Test
    fun aMoviesCategoryButtonOpensTheCategoryDetail() {
        val device = Device("alice", true).also { device = it; it.waitSeconds(2.0) }
        device.chooseProfile() // Alice
        device.waitSeconds(3.0)
        repeat(6) { device.press("DPAD_DOWN"); device.waitSeconds(1.0) }
        device.press("DPAD_CENTER")
        assertTrue(device.screen(), device.until { screen().contains("buttonOpenCategory: Movies") })
        // Clicks the view by its id name, "buttonOpenCategory".
        device.click("buttonOpenCategory")
        assertTrue(device.screen(), device.until { screens().any { it.trim() == "CategoryDetailFragment" } && screen().contains("textViewTitle: Movies") })
    }
}
