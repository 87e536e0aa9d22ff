/*
 * Hosts the app's navigation graph and routes app-wide events into it. onCreate installs a
 * fragment factory, sets up emoji fonts, starts a set of collectors bound to this activity, and
 * registers fragment-result listeners that turn answers into Connect or Disconnect actions on the
 * PlayerStateReducer. Launcher intents arriving in onNewIntent either switch the main screen's
 * selected index through the shared SelectedIndexHolder or go to the NavController as deep links.
 * onStart drops the profile and returns to fragment_main after a long stop. Focus is put back on
 * the current destination whenever the window regains it.
 */
package eu.obvano.tv.activities

import android.content.ComponentName
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import androidx.core.provider.FontRequest
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.tv.binding.IncorrectDateTimeObserver
import app.tv.binding.LoggedInCollector
import app.tv.binding.LoadingVisibilityCollector
import app.tv.binding.LogoutCollector
import app.tv.binding.NavVisibilityObserver
import app.tv.binding.NoNetworkObserver
import app.tv.binding.NotificationObserver
import app.tv.binding.PinRequestCollector
import app.tv.binding.ProfileCacheCleanupCollector
import app.tv.binding.ProfileCacheCleanupSecondCollector
import app.tv.binding.ProfileChangeCollector
import app.tv.binding.ProfileSelectionCollector
import app.tv.binding.ProviderObserver
import app.tv.binding.SessionErrorObserver
import binding.StartupCollector
import br.umtelecom.playtv.R
import app.device.ProviderHolder
import app.device.SessionManager
import app.device.SignalHolder
import eu.obvano.tv.MainApp
import androidx.lifecycle.lifecycleScope
import app.tv.binding.LoginRequestedCollector
import timber.log.Timber as Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.player2.AppLauncher
import app.player2.MainFragmentFactory
import app.player2.SelectedIndexHolder
import app.ui.bindings.BaseGuidedStepFragment
import app.viewmodels.PlayerStateReducer
import java.util.concurrent.TimeUnit

class MainActivity : FragmentActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Holds launch-intent data taken off the intent, either in onCreate while no profile is set or
     * in onStart after the idle reset.
     */
    var pendingDeepLink: Uri? = null
    val service: SignalHolder by inject()
    /**
     * One instance is passed to MainFragmentFactory and is also used by onNewIntent to emit
     * destination ids such as fragment_home, fragment_apps or fragment_vods.
     */
    private val router: SelectedIndexHolder by lazy { SelectedIndexHolder() }
    val playerState: ProviderHolder by inject()
    /**
     * Resolved on first use by looking up the nav host in the view hierarchy, so it must not be
     * read before setContentView in onCreate.
     */
    val navController: NavController by lazy {
        findNavController(R.id.navHostFragment)
    }
    /**
     * Built lazily on the first key press. onKeyDown hands every key code to it, together with the
     * fixed "2736" argument and an explicit intent naming a FactoryTestActivity component.
     */
    private val factoryTestLauncher: AppLauncher by lazy {
        val launchIntent = Intent().apply {
            component = ComponentName(
                "com.cm.factorytest",
                "com.cm.factorytest.FactoryTestActivity"
            )
        }
        AppLauncher(this, "2736", launchIntent)
    }
    val mainApp: MainApp by lazy { application as MainApp }

    val navigationState: SessionManager by inject()

    /**
     * Despite the name, this is the PlayerStateReducer view model. Every Connect and Disconnect
     * action this activity sends goes through its actions.
     */
    val sessionManager: PlayerStateReducer by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory has to be set before super.onCreate, because fragments restored from
        // savedInstanceState are recreated during that call and would otherwise be built by the
        // default factory.
        supportFragmentManager.fragmentFactory = MainFragmentFactory(router)
        super.onCreate(savedInstanceState)

        // Hold back the deep link while no profile is set
        if (navigationState.profile == null) {
            pendingDeepLink = intent.data
            // The data is cleared after copying so the navigation host created by setContentView
            // below does not act on the link itself.
            intent.data = null
        }
        setContentView(R.layout.activity_main)

       // fontRequest
        val fontRequest = FontRequest(
            "com.google.android.gms.fonts",
            "com.google.android.gms",
            "Noto Color Emoji Compat",
            R.array.com_google_android_gms_fonts_certs
        )

// Use the fontRequest with EmojiCompat to configure and initialize emoji support
        val config = FontRequestEmojiCompatConfig(this, fontRequest)
        // The certificate array lets the downloadable font provider be verified before EmojiCompat
        // uses the font it supplies.
        EmojiCompat.init(config)

        // Start event flow collections
        lifecycleScope.launchWhenStarted { NotificationObserver(this@MainActivity).observe() }
        lifecycleScope.launchWhenStarted { ProviderObserver(this@MainActivity).observe() }
        lifecycleScope.launchWhenStarted { LoggedInCollector(this@MainActivity).collect() }
        lifecycleScope.launchWhenStarted { LoginRequestedCollector(this@MainActivity).collect() }
        lifecycleScope.launchWhenStarted { ProfileSelectionCollector(this@MainActivity).collect() }
        lifecycleScope.launchWhenStarted { PinRequestCollector(this@MainActivity).collect() }
        lifecycleScope.launchWhenStarted { ProfileCacheCleanupCollector(this@MainActivity).collect() }
        lifecycleScope.launchWhenStarted { ProfileChangeCollector(this@MainActivity).collect() }
        lifecycleScope.launchWhenStarted { LogoutCollector(this@MainActivity).collect() }
        lifecycleScope.launchWhenStarted { NoNetworkObserver(this@MainActivity).observe() }
        lifecycleScope.launchWhenStarted { IncorrectDateTimeObserver(this@MainActivity).observe() }
        lifecycleScope.launchWhenStarted { SessionErrorObserver(this@MainActivity).observe() }
        lifecycleScope.launchWhenStarted { NavVisibilityObserver(this@MainActivity).observe() }
        lifecycleScope.launchWhenStarted { LoadingVisibilityCollector(this@MainActivity).collect() }
        // Each collector runs in its own coroutine, which launchWhenStarted runs only while the
        // activity is at least started and suspends when it stops. All of them are cancelled when
        // the lifecycle is destroyed.
        lifecycleScope.launchWhenStarted { StartupCollector(this@MainActivity).collect() }

        // Listens to navigation destination changes
        navController.addOnDestinationChangedListener { _, destination, arguments ->
            Logger.d("onDestinationChanged(destination: $destination, arguments: $arguments)")
        }

        // Set a fragment result listener to handle exit requests.
        val fragmentManager = supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager
        // The listeners sit on the nav host's child fragment manager. Because this activity is
        // their lifecycle owner, they fire only while it is at least started.
        fragmentManager.setFragmentResultListener("exit_confirmation", this) { requestKey, _ ->
            if (requestKey == "exit_confirmation") {
                // Finish the activity from the listener
                finish()
            }
        }

        // For this key and the two below, bundle.getBoolean("should_skip") returns false when the
        // key is absent. So a missing flag sends Disconnect, and only an explicit true sends
        // Connect.
        fragmentManager.setFragmentResultListener("no_internet", this) { requestKey, bundle ->
            if (requestKey == "no_internet") {
                // Launch a coroutine in the lifecycle scope
                lifecycleScope.launchWhenStarted {
                    // Send Connect or Disconnect to the ViewModel, depending on should_skip
                    sessionManager.actions.send(
                        if (bundle.getBoolean("should_skip")) PlayerStateReducer.Action.Connect
                        else PlayerStateReducer.Action.Disconnect
                    )
                }
            }
        }
        fragmentManager.setFragmentResultListener("incorrect_date_time", this) { requestKey, bundle ->
            if (requestKey == "incorrect_date_time") {
                // Launch a coroutine in the lifecycle scope
                lifecycleScope.launchWhenStarted {
                    // Send Connect or Disconnect to the ViewModel, depending on should_skip
                    sessionManager.actions.send(
                        if (bundle.getBoolean("should_skip")) PlayerStateReducer.Action.Connect
                        else PlayerStateReducer.Action.Disconnect
                    )
                }
            }
        }

        fragmentManager.setFragmentResultListener("session_error", this) { requestKey, bundle ->
            if (requestKey == "session_error") {
                // Launch a coroutine in the lifecycle scope
                lifecycleScope.launchWhenStarted {
                    // Send Connect or Disconnect to the ViewModel, depending on should_skip
                    sessionManager.actions.send(
                        if (bundle.getBoolean("should_skip")) PlayerStateReducer.Action.Connect
                        else PlayerStateReducer.Action.Disconnect
                    )
                }
            }
        }

        // Unlike the three listeners above, a false or missing should_skip sends nothing here.
        fragmentManager.setFragmentResultListener("login_fragment_should_skip", this) { requestKey, bundle ->
            if (requestKey == "login_fragment_should_skip" && bundle.getBoolean("should_skip")) {
                // Launch a coroutine in the lifecycle scope
                lifecycleScope.launchWhenStarted {
                    // Send PlayerStateReducer.Action.Connect to the ViewModel
                    sessionManager.actions.send(PlayerStateReducer.Action.Connect)
                }
            }
        }
        // Sends an initial Disconnect once the activity first reaches started, after all the
        // listeners above are registered.
        lifecycleScope.launchWhenStarted {
            this@MainActivity.sessionManager.actions.send(PlayerStateReducer.Action.Disconnect)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        var handled = false

        // Kotlin's `or` does not short-circuit, so the launcher sees every key, and
        // super.onKeyDown below still runs even when the launcher handled the key.
        handled = handled or factoryTestLauncher.handleKey(keyCode)

        return handled or super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes the new intent the one onStart later reads when the idle reset moves its
        // data into pendingDeepLink.
        setIntent(intent)

        // The branches are tried in order. A HOME intent needs ACTION_MAIN with exactly one
        // category, so a HOME intent that carries a second category falls through to
        // handleDeepLink.
        when {
            // 1. Handle HOME key press
            intent != null &&
                    Intent.ACTION_MAIN == intent.action &&
                    intent.categories?.size == 1 &&
                    intent.categories?.contains(Intent.CATEGORY_HOME) == true -> {
                // The screen is only changed once navigationState is initialized, or holds both a
                // token and a profile. Otherwise the HOME press does nothing.
                if (
                    navigationState.initialized ||
                    (navigationState.token != null && navigationState.profile != null)
                ) {
                    val currentDestination = navController.currentDestination
                    // When already on fragment_main, only the selection switches to fragment_home.
                    // Anywhere else, the stack pops back to fragment_main (inclusive false keeps
                    // it) and no index is emitted.
                    if (currentDestination?.id == R.id.fragment_main) {
                        router.emitIndex(R.id.fragment_home)
                    } else {
                        navController.popBackStack(R.id.fragment_main, false)
                    }
                }
            }

            // 2. Handle ALL_APPS action
            intent?.action == "android.intent.action.ALL_APPS" -> {
                if (
                    navigationState.initialized ||
                    (navigationState.token != null && navigationState.profile != null)
                ) {
                    val currentDestination = navController.currentDestination
                    // Unlike HOME, the fragment_apps index is emitted whether or not a pop was
                    // needed.
                    if (currentDestination?.id != R.id.fragment_main) {
                        navController.popBackStack(R.id.fragment_main, false)
                    }
                    router.emitIndex(R.id.fragment_apps)
                }
            }

            // 3. Handle VOD intent actions
            intent?.action == "br.algar.algaratv.actions.VOD" ||
                    intent?.action == "hn.cablecolor.ccveoatv.actions.VOD" -> {
                // Either of the two VOD actions is handled the same way as ALL_APPS, but selects
                // fragment_vods.
                if (
                    navigationState.initialized ||
                    (navigationState.token != null && navigationState.profile != null)
                ) {
                    val currentDestination = navController.currentDestination
                    if (currentDestination?.id != R.id.fragment_main) {
                        navController.popBackStack(R.id.fragment_main, false)
                    }
                    router.emitIndex(R.id.fragment_vods)
                }
            }

            // 4. Default case: Forward intent to NavController
            else -> {
                // Any intent that matches none of the branches above is passed to
                // NavController.handleDeepLink.
                navController.handleDeepLink(intent)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // When the provider and its colour are present, they tint the indeterminate progress bar
        // on every start.
        var color =
            playerState.provider?.color?.toInt()
        if (color != null) {
            mainActivityProgressBar.indeterminateTintList =
                ColorStateList.valueOf(color)
        }
        // After more than ten minutes since the last stop, reset the profile and return to the main screen
        if (mainApp.lastStopTimeMillis > 0) {
            // A lastStopTimeMillis of 0 or less skips the idle check entirely.
            val elapsed = System.currentTimeMillis() - mainApp.lastStopTimeMillis
            // The limit is strictly more than 600000 ms. A return after 11 minutes (660000 ms)
            // resets, but one after exactly 10 minutes does not.
            if (elapsed > TimeUnit.MINUTES.toMillis(10)) {
                navigationState.setProfile(null)
                // As in onCreate, the current intent's data is parked in pendingDeepLink and then
                // cleared.
                pendingDeepLink = intent.data
                intent.data = null
                val currentDestination = navController.currentDestination
                if (currentDestination?.id != R.id.fragment_main) {
                    navController.popBackStack(R.id.fragment_main, false)
                }
                // The reset ends with the same Disconnect action that onCreate sends at startup.
                lifecycleScope.launchWhenStarted {
                    this@MainActivity.sessionManager.actions.send(
                        PlayerStateReducer.Action.Disconnect
                    )
                }
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Find the current fragment

            val currentFragment =
                (supportFragmentManager.findFragmentById(R.id.navHostFragment))
                    ?.childFragmentManager?.primaryNavigationFragment
            // The primary navigation fragment of the nav host's child manager is the current
            // destination. If none is set, nothing happens.
            if (currentFragment != null) {
                // Request focus again for the fragment's view
                if (currentFragment is BaseGuidedStepFragment) {
                    // Guided-step fragments re-run their own restoreFocusRunnable after 200 ms
                    // instead of taking plain focus on their root view. If the view is null,
                    // nothing is posted.
                    currentFragment.view?.postDelayed(
                        currentFragment.restoreFocusRunnable,
                        200
                    )
                } else {
                    currentFragment.view?.requestFocus()
                }
            }
        }
    }
}
