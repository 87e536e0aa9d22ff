package eu.obvano.tv.fragments

import androidx.fragment.app.Fragment
import app.data.repository.RecommendationRepository
import br.umtelecom.playtv.R
import host.Device
import host.shows
import host.chooseProfile
import host.currentTime
import host.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Profiles, PIN, profile switch, session refresh and logout, from the start (MainActivity against
 * the stand-in back end). alice has two profiles, Kids with the PIN 1234; bob has one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Device.TV)
class ProfilesTest {
    /**
     * Assigned by start, and so by kids too. stop dereferences it with !!, so every test must
     * build its Device through these helpers.
     */
    private var device: Device? = null

    @After
    fun stop() = device!!.close()

    /**
     * A null login gives a device no customer is provisioned for, as the refresh test needs. The
     * two-second wait lets start-up run before the first poll.
     */
    private fun start(login: String?) = Device(login, true).also { device = it; it.waitSeconds(2.0) }

    private val Device.session get() = activity.navigationState

    /**
     * Null until the nav host exists. Callers cast it to MainFragment or PinFragment, so it must
     * be the screen they expect.
     */
    private fun Device.top(): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)?.childFragmentManager?.primaryNavigationFragment

    /**
     * One key press per digit, so "1234" sends four presses.
     */
    private fun Device.pin(digits: String) = digits.forEach { press(it.toString()) }

    /** From the start with alice's MAC address: her profile Kids chosen, which asks for its PIN. */
    private fun kids() = start("alice").also { device ->
        assertTrue(device.screen(), device.until { shows("ProfileSelectionFragment") })
        // Focus starts on the first profile card, Alice, and this moves it to Kids.
        device.press("DPAD_RIGHT")
        device.press("DPAD_CENTER") // Kids
    }

    /** The account section, opened as the menu's card opens it, with the focus on its first card. */
    private fun Device.account() {
        // The cast fails unless the main screen is on top, so call this only from MainFragment.
        top().let { it as MainFragment }.navController.navigate(R.id.action_account)
        // Waiting for the Profile row's header makes sure the key press below lands in a built
        // section.
        assertTrue(screen(), until { shows("AccountFragment") && screen().contains("row_header: Profile") })
        press("DPAD_RIGHT")
    }

    @Test
    fun twoProfilesAreListedAndTheOneWithAPinAsksForIt() {
        val device = kids()
        assertTrue(device.screen(), device.shows("PinFragment"))
        // BACK leaves the PIN screen for the chooser, with the focus still on Kids until LEFT
        // moves it to Alice.
        device.press("BACK")
        device.press("DPAD_LEFT")
        device.chooseProfile() // Alice
        assertTrue(device.screen(), device.until { shows("MainFragment") })
        assertEquals(11L, device.session.profile?.id)
    }

    @Test
    fun aWrongPinIsRefusedAndTheRightOnePasses() {
        val device = kids()
        device.pin("1111")
        // A wrong PIN keeps the PIN screen, clears the entered digits and sets no profile.
        assertTrue(device.screen(), device.shows("PinFragment") && (device.top() as PinFragment).enteredPin.isEmpty())
        assertNull(device.session.profile)
        device.pin("1234")
        assertTrue(device.screen(), device.until { shows("TvPlayerFragment") }) // Kids' start-up channel
        assertEquals(12L, device.session.profile?.id)
    }

    @Test
    fun theRightPinOnAProtectedChannelPlaysThatChannel() {
        val device = kids()
        device.pin("1234")
        assertTrue(device.screen(), device.until { shows("TvPlayerFragment") })
        // The number keys zap only once the hints are dismissed.
        device.press("BACK") // the player's hints: number keys zap only without them
        device.press("8") // Night Club, PIN-protected
        assertTrue(device.screen(), device.until { shows("PinFragment") && screen().contains("title: Night Club") })
        device.pin("1234")
        // A current time other than "--" shows the protected channel has started playing. The next
        // assertion waits for that time to change, proving playback advances.
        assertTrue(device.screen(), device.until { !shows("PinFragment") && currentTime != null && currentTime != "--" })
        val start = device.currentTime
        assertTrue(device.screen(), device.until { currentTime != start && screen().contains("title: Night Club") })
    }

    @Test
    fun switchingProfileClearsTheOldOnesData() {
        val device = start("alice")
        assertTrue(device.screen(), device.until { shows("ProfileSelectionFragment") })
        device.chooseProfile() // Alice
        val recommendations = GlobalContext.get().get<RecommendationRepository>()
        assertTrue(device.screen(), device.until { shows("MainFragment") && recommendations.homepageRowsCache != null })
        val aliceRows = recommendations.homepageRowsCache
        device.account()
        device.press("DPAD_CENTER") // Change profile
        assertTrue(device.screen(), device.until { shows("ProfileSelectionFragment") })
        device.press("DPAD_RIGHT")
        device.press("DPAD_CENTER") // Kids
        val visited = mutableListOf<Int>()
        // Registered before the PIN is typed, so the cleanup destination is recorded even though
        // the app passes through it on the way to the player. It is checked right after the last
        // digit, with no polling.
        device.activity.navController.addOnDestinationChangedListener { _, destination, _ -> visited.add(destination.id) }
        device.pin("1234")
        assertTrue(device.screen(), visited.contains(R.id.fragment_cleanup_profile_cache))
        assertTrue(device.screen(), device.until { shows("TvPlayerFragment") && session.profile?.id == 12L })
        // The cache must be a new object, not Alice's rows kept.
        assertNotSame(aliceRows, recommendations.homepageRowsCache)
    }

    @Test
    fun aRefreshedSessionGetsANewTokenFromTheBackEnd() {
        val device = start(null)
        assertTrue(device.screen(), device.until { shows("LoginFragment") })
        assertNull(device.session.token)
        device.server.backend().provision(device.mac, "bob")
        device.activity.navController.navigate(R.id.action_refresh_session)
        assertTrue(device.screen(), device.until { shows("MainFragment") && session.profile?.id == 21L })
        assertNotNull(device.session.token)
        assertNull(device.crash)
    }

    @Test
    fun loggingOutReturnsToTheLoginScreenWithNoTokenKept() {
        val device = start("bob")
        assertTrue(device.screen(), device.until { shows("MainFragment") && session.profile != null })
        device.account()
        // RIGHT moves from Change profile to Log out.
        device.press("DPAD_RIGHT")
        device.press("DPAD_CENTER") // the account's Log out
        assertTrue(device.screen(), device.until { shows("LogoutConfirmationFragment") })
        // DOWN moves the dialog's focus from Log out to Cancel.
        device.press("DPAD_DOWN")
        device.press("DPAD_CENTER") // Cancel
        assertTrue(device.screen(), device.until { shows("MainFragment") } && device.session.token != null)
        device.press("DPAD_RIGHT") // the section takes the focus back at its first card
        device.press("DPAD_CENTER") // Log out, again
        assertTrue(device.screen(), device.until { shows("LogoutConfirmationFragment") })
        device.press("DPAD_CENTER") // Log out
        assertTrue(device.screen(), device.until { shows("LoginFragment") })
        assertNull(device.session.token)
        assertNull(device.session.profile)
        // Checks that the persisted token is gone as well as the in-memory one.
        assertNull(device.session.sharedPreferences.getString("token", null))
        assertNull(device.crash)
    }
}
