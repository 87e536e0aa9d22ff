package eu.obvano.tv.fragments

import android.widget.ImageView
import android.widget.TextView
import app.device.ProviderHolder
import br.umtelecom.playtv.R
import host.Device
import host.shows
import host.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The sign-in screens, reached from the login screen a device whose MAC the back end does not know starts on. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Device.TV)
class SignInTest {
    private lateinit var device: Device

    @After
    fun stop() = device.close()

    /** The login form, then the focus moved down [downs] actions from its first (Login) and that action clicked. */
    private fun loginScreenAction(downs: Int): Device {
        device = Device(null, true)
        assertTrue(device.screen(), device.until { screen().contains("Log in with QR code") })
        repeat(downs) { device.press("DPAD_DOWN") }
        device.press("DPAD_CENTER")
        return device
    }

    private fun Device.text(id: Int) = activity.findViewById<TextView>(id)?.text?.toString()

    /**
     * A login reaches the profile selection. The main screen, back on top after the login, loads its sections and
     * start-up channel while the start asks for the profiles, so the start-up channel's player may open over the
     * selection or just before it: the selection is looked for in the back stack, not only on the screen.
     */
    private fun Device.reachedProfileSelection() =
        runCatching { activity.navController.getBackStackEntry(R.id.fragment_profile_selection) }.isSuccess

    @Test
    fun anEmptyLoginIsRefusedAWrongPasswordShowsTheErrorAndARightOneReachesProfileSelection() {
        val device = loginScreenAction(2) // "Log in" with the fields empty
        assertTrue(device.screen(), device.until { ShadowToast.getTextOfLatestToast() == "Login is required." })
        device.press("DPAD_UP")
        device.press("DPAD_UP")
        device.press("DPAD_CENTER")
        device.type("guidedactions_item_title", "alice")
        device.type("guidedactions_item_title", "wrong") // the password; Done moves on to "Log in"
        device.press("DPAD_CENTER")
        assertTrue(device.screen(), device.until { ShadowToast.getTextOfLatestToast() == "Incorrect login or password." })
        device.press("DPAD_DOWN") // from Login to Password
        device.press("DPAD_CENTER")
        device.type("guidedactions_item_title", "alice123")
        device.press("DPAD_CENTER")
        assertTrue(device.screen(), device.until { reachedProfileSelection() })
        assertNull(device.crash)
    }

    @Test
    fun theMacScreenShowsTheAddressAndLogsInOnceTheOperatorGivesItToACustomer() {
        val device = loginScreenAction(3)
        assertTrue(device.screen(), device.until { text(R.id.textViewMacAddress) == device.mac.chunked(2).joinToString(":") })
        device.server.backend().provision(device.mac, "alice")
        assertTrue(device.screen(), device.until { reachedProfileSelection() })
        assertNull(device.crash)
    }

    @Test
    fun theQrScreenLogsInOnceAPhoneConfirmsTheCode() {
        val device = loginScreenAction(4)
        assertTrue(device.screen(), device.until { text(R.id.textViewCode)?.length == 9 })
        assertNotNull(device.activity.findViewById<ImageView>(R.id.imageViewQrCode).drawable)
        val code = device.server.backend().confirmQrCode("alice")
        assertEquals(code.toString().chunked(4).joinToString(" "), device.text(R.id.textViewCode))
        assertTrue(device.screen(), device.until { reachedProfileSelection() })
        assertNull(device.crash)
    }

    @Test
    fun anUnknownProviderShowsTheErrorAndOneFoundIsKept() {
        val device = loginScreenAction(5)
        assertTrue(device.screen(), device.shows("ProviderFragment"))
        device.press("DPAD_CENTER")
        device.type("guidedactions_item_title", "nosuch") // Done moves on to "Change"
        device.press("DPAD_CENTER")
        assertTrue(device.screen(), device.until { ShadowToast.getTextOfLatestToast() == "This device is not assigned to a provider." })
        device.press("DPAD_UP")
        device.press("DPAD_CENTER")
        device.type("guidedactions_item_title", "standin")
        device.press("DPAD_CENTER")
        val providers = GlobalContext.get().get<ProviderHolder>()
        assertTrue(device.screen(), device.until { providers.provider?.name == "Stand-in TV" && screen().contains("Log in with QR code") })
        assertTrue(providers.storage.sharedPreferences.getString("Provider", "")!!.contains("Stand-in TV"))
        assertNull(device.crash)
    }
}
