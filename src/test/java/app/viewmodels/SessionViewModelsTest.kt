/*
 * Tests sign-in, session and provider view models against a Stand. They share the Stand's session,
 * so the tests can check the token it ends up with. account and bootstrap build AccountStore and
 * PlayerStateReducer, with the providers, the sms service and the vendors passed as lambdas. Tests
 * queue actions with trySend and then wait through run for a state condition. Otherwise firstOf
 * runs a block and takes the first value of a flow, such as errors or profiles. stop releases the
 * Stand after each test.
 */
package app.viewmodels

import api.Backend
import br.umtelecom.playtv.R
import errors.toMessage
import eu.obvano.data.network.exceptions.SmsException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionViewModelsTest {
    private val stand = Stand()
    private val session = stand.session
    private val cpu = Dispatchers.Default

    @After
    fun stop() = stand.stop()

    /**
     * AccountStore for Alice's MAC; the providers, the sms service and the vendors are passed as
     * lambdas.
     */
    private fun account() = AccountStore(false, false, Backend.ALICE_MAC, stand.holder, { stand.providers() },
        { stand.backend.sms }, { stand.vendors }, session, cpu)

    /**
     * PlayerStateReducer with the given login and password, which may be null, reading user_prefs.
     */
    private fun bootstrap(login: String?, password: String?) = PlayerStateReducer(stand.network, login, password,
        { stand.profiles }, stand.holder, { stand.providers() }, stand.backend.prefs("user_prefs"), { stand.backend.sms }, session, cpu)

    @Test
    fun theBootstrapSignsInAndAsksWhichProfile() {
        // Sends Disconnect and takes the first profile list that the session publishes after
        // signing in.
        val profiles = firstOf(session.profilesFlow) { bootstrap("alice", "alice123").actions.trySend(PlayerStateReducer.Action.Disconnect) }

        assertEquals(listOf("Alice", "Kids"), profiles.map { it.name })
        assertNotNull(session.token)
        // The bootstrap also stores the provider, whose mw address is the test server's.
        assertEquals(stand.backend.server.mwUrl(), stand.holder.provider.mwUrl)
    }

    @Test
    fun theBootstrapReportsAWrongPassword() {
        val vm = bootstrap("alice", "wrong")
        val error = firstOf(vm.sessionErrors) { vm.actions.trySend(PlayerStateReducer.Action.Disconnect) }
        // A wrong password yields the IncorrectLoginPassword object itself, and no token is kept.
        assertSame(SmsException.IncorrectLoginPassword, error)
        assertNull(session.token)
    }

    @Test
    fun aLoginWithPasswordKeepsTheToken() {
        val store = account()
        store.actions.trySend(AccountStore.Action.UpdateLogin("alice"))
        store.actions.trySend(AccountStore.Action.UpdatePassword("alice123"))
        // The login and password updates are queued first, then Login; run returns once the
        // session holds a token.
        store.run(AccountStore.Action.Login) { session.token != null }
    }

    @Test
    fun aWrongPasswordSaysSo() {
        val store = account()
        store.actions.trySend(AccountStore.Action.UpdateLogin("alice"))
        store.actions.trySend(AccountStore.Action.UpdatePassword("wrong"))
        val error = firstOf(store.errors) { store.actions.trySend(AccountStore.Action.Login) }

        // The error maps to the app's incorrect-login message.
        assertEquals(stand.context.getString(R.string.message_incorrect_login), error.toMessage(stand.context))
        assertNull(session.token)
    }

    @Test
    fun aMacLoginPollsUntilItSignsIn() {
        val vm = LoginViewModel(Backend.ALICE_MAC, stand.backend.sms, stand.vendors, session, cpu)
        // SubmitLogin keeps trying until the state says it is logged in; the vendor's phone number
        // is shown meanwhile.
        val state = vm.run(LoginViewModel.Action.SubmitLogin) { it.isLoggedIn }
        assertEquals("+420 800 123 456", state.phone)
        assertNotNull(session.token)
    }

    @Test
    fun aMacLoginWithoutAMacShowsTheError() {
        val vm = LoginViewModel(null, stand.backend.sms, stand.vendors, session, cpu)
        // Without a MAC, the login ends with this error text shown.
        assertEquals("No MAC address found", vm.run(LoginViewModel.Action.SubmitLogin) { it.isErrorTextViewVisible }.error?.message)
    }

    @Test
    fun aQrCodeConfirmedByThePhoneSignsIn() {
        val vm = QrLoginViewModel(stand.customers, session, cpu)
        // Initialize yields the code that the phone would scan.
        val code = vm.run(QrLoginViewModel.Action.Initialize) { it.code != null }.code
        val body = """{"data":{"code":$code,"login":"alice","password":"alice123"}}""".toRequestBody("application/json".toMediaType())
        // Posts the confirmation of that code with Alice's credentials to the mw server, as the
        // phone would; the response is closed unread.
        OkHttpClient().newCall(Request.Builder().url(stand.backend.server.mwUrl() + "customer/confirmLoginQrCode").post(body).build()).execute().close()

        // run(null) sends nothing and waits for the view model to see the confirmation.
        vm.run(null) { it.isLoggedIn }
        assertNotNull(session.token)
    }

    @Test
    fun theProfilesOfTheCustomerAreListed() {
        stand.macLogin()
        val state = ProfileViewModel(stand.profiles, cpu).run(ProfileViewModel.Action.LoadProfiles) { !it.isProgressBarVisible }
        assertEquals(listOf("Alice", "Kids"), state.profiles.value.map { it.name })
    }

    @Test
    fun aSessionRefreshSignsInByMac() {
        val vm = SmsViewModel(Backend.ALICE_MAC, stand.backend.mw.create(vb.ProfileService::class.java), stand.backend.sms, session, cpu)
        // The refreshing state may pass between two looks, so the test waits for its end: a token and no refresh.
        vm.run(SmsViewModel.Action.Submit) { !it.isRefreshing && session.token != null }
        assertNotNull(session.token)
    }

    @Test
    fun aProviderIsFoundByName() {
        val vm = ProviderViewModel(stand.providers(), cpu)
        vm.actions.trySend(ProviderViewModel.ProviderAction.UpdateProviderName("standin"))
        assertEquals("Stand-in TV", vm.run(ProviderViewModel.ProviderAction.SaveProviderAction) { it.newProvider != null }.newProvider?.name)
    }

    @Test
    fun anUnknownProviderNameIsReportedAndKeptInTheForm() {
        val vm = ProviderViewModel(stand.providers(), cpu)
        vm.actions.trySend(ProviderViewModel.ProviderAction.UpdateProviderName("nosuch"))
        firstOf(vm.errors) { vm.actions.trySend(ProviderViewModel.ProviderAction.SaveProviderAction) }
        // Waits until the form lists more than one action; the header action keeps the name that
        // was typed.
        val state = vm.run(null) { it.actions.value.size > 1 }
        assertEquals("nosuch", state.actions.value.first { it.id == ProviderViewModel.providerHeaderAction.id }.title)
    }

    @Test
    fun aLogoutClearsTheSessionAndTheCaches() = runBlocking {
        stand.macLogin()
        stand.categories.findAll()
        stand.backend.prefs("user_prefs").edit().putBoolean("tv_channels_opened", true).apply()
        val prefs = stand.backend.prefs("user_prefs")
        val vm = MainViewModel(app.preview.PreviewChannelHelper(stand.context), prefs, session, stand.categories, stand.channels,
            stand.customers, stand.events, stand.messaging, stand.notifications, stand.ratings, stand.recommendations,
            stand.recordings, stand.vods, cpu)

        // Waits until LoadAction leaves the view model logged out; then the token, the cached rows
        // and the flag must all be gone.
        vm.run(MainViewModel.Action.LoadAction) { it.isLoggedOut }
        assertNull(session.token)
        assertTrue(stand.db.primaryDao().findAll().isEmpty())
        assertTrue(!prefs.contains("tv_channels_opened"))
    }

    @Test
    fun aProfileCacheCleanupEmptiesTheDatabase() = runBlocking {
        stand.macLogin()
        // Fills the categories table first, so the empty table afterwards shows that Start cleared
        // it.
        stand.categories.findAll()
        val vm = CleanupViewModel(stand.categories, stand.channels, stand.customers, stand.events, stand.notifications,
            stand.ratings, stand.recommendations, stand.recordings, stand.vods, cpu)

        vm.run(CleanupViewModel.Action.Start) { it.isCleanedUp }
        assertTrue(stand.db.primaryDao().findAll().isEmpty())
    }
}
