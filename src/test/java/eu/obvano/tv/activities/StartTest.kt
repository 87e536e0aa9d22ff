package eu.obvano.tv.activities

import androidx.recyclerview.widget.RecyclerView
import br.umtelecom.playtv.R
import host.Device
import host.DeviceClock
import host.shows
import host.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Instant

/** The app started as the start command starts it (MainApp, MainActivity, the stand-in back end). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Device.TV)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class StartTest {
    private var device: Device? = null

    @After
    fun stop() {
        DeviceClock.set(null)
        device!!.close()
    }

    private fun start(login: String?, networkUp: Boolean = true) = Device(login, networkUp).also { device = it; it.waitSeconds(2.0) }

    private val Device.sections get() = activity.findViewById<RecyclerView>(R.id.browse_grid)?.adapter?.itemCount ?: 0

    @Test
    fun aDeviceWhoseMacTheBackEndKnowsReachesTheMainScreen() {
        val device = start("bob")
        assertTrue(device.screen(), device.until { sections > 3 } && device.shows("MainFragment") && !device.shows("LoginFragment"))
        assertNull(device.crash)
    }

    @Test
    fun aMainMenuSectionOpensFromTheKeys() {
        val device = start("bob")
        assertTrue(device.screen(), device.until { sections > 3 })
        for (key in listOf("DPAD_LEFT", "DPAD_DOWN", "DPAD_CENTER")) device.press(key) // Home, then Channels
        assertTrue(device.screen(), device.until { shows("ChannelsFragment") && screen().contains("Stand-in News") })
        assertNull(device.crash)
    }

    /** A box whose clock shows a day before 2020 starts on the wrong-date screen; once the clock is right the start goes on. */
    @Test
    fun aWrongClockShowsTheDateScreenAndTheStartGoesOnOnceItIsRight() {
        DeviceClock.set(Instant.parse("2019-06-01T00:00:00Z"))
        val device = start("bob")
        device.waitSeconds(60.0) // the start looks at the clock 12 times, 5 seconds apart
        assertTrue(device.screen(), device.until { shows("IncorrectDateTimeFragment") })
        DeviceClock.set(null)
        assertTrue(device.screen(), device.until { sections > 3 && shows("MainFragment") })
        assertNull(device.crash)
    }

    @Test
    fun anUnknownMacShowsTheLoginScreen() {
        val device = start(null)
        assertTrue(device.screen(), device.until { shows("LoginFragment") })
        assertNull(device.crash)
    }

    /** The TV launcher is the device's home, so BACK on the login screen asks whether to leave; Exit ends the app. */
    @Test
    fun backOnTheLoginScreenAsksToExitAndExitFinishesTheApp() {
        val device = start(null)
        assertTrue(device.screen(), device.until { shows("LoginFragment") })
        device.press("BACK")
        assertTrue(device.screen(), device.until { shows("ExitConfirmationFragment") })
        device.press("DPAD_CENTER") // Exit
        assertTrue(device.screen(), device.finished && device.activity.isDestroyed)
        assertNull(device.crash)
    }

    /** A start that finds the back end down shows the session error; "Try again" goes on once it is up. */
    @Test
    fun withTheBackEndDownTheSessionErrorShowsAndTryAgainGoesOnOnceItIsUp() {
        val device = start("bob", networkUp = false)
        assertTrue(device.screen(), device.until { shows("NoInternetFragment") })
        device.server.down()
        device.network(true)
        device.waitSeconds(55.0) // the start asks for the profiles 12 times, 5 seconds apart
        assertTrue(device.screen(), device.until { shows("SessionErrorFragment") })
        device.server.up()
        device.press("DPAD_CENTER") // Try again
        assertTrue(device.screen(), device.until { sections > 3 && shows("MainFragment") })
        assertNull(device.crash)
    }

    @Test
    fun withTheNetworkDownTheNoInternetScreenShowsAndTheStartGoesOnOnceItIsUp() {
        val device = start("bob", networkUp = false)
        assertTrue(device.screen(), device.until { shows("NoInternetFragment") })
        device.press("DPAD_CENTER") // Try again while still offline: the screen comes back after its 10 seconds
        device.waitSeconds(12.0)
        assertTrue(device.screen(), device.until { shows("NoInternetFragment") })
        device.network(true)
        // Try again, unless the screen already went back as the network came up (its screen listens for that too)
        if (device.shows("NoInternetFragment")) device.press("DPAD_CENTER")
        assertTrue(device.screen(), device.until { sections > 3 && !shows("NoInternetFragment") && shows("MainFragment") })
        assertEquals(null, device.crash)
    }
}
