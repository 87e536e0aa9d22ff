/*
 * Shows the sign-in screen as a Leanback guided step whose rows come from the shared AccountStore.
 * A custom actions stylist gives the divider, processing and logo rows their own layouts, and
 * tints the spinner and text fields with the provider's color. Text typed into the username and
 * password fields, and each login press, reach the store as messages on its actions channel.
 * onViewCreated starts collectors that bind the UI, the errors and the form, all paused while the
 * fragment is not started. onStart may start a repeating session-login loop, which onStop cancels.
 */
package eu.obvano.tv.fragments

import app.device.Screen
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.activity.addCallback
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.setFragmentResult
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import br.umtelecom.playtv.BuildConfig
import br.umtelecom.playtv.R
import com.bumptech.glide.Glide
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.bindings.BaseGuidedStepFragment
import app.ui.bindings.LoginBindUiCollector
import app.ui.bindings.LoginBindingCoroutine
import app.ui.bindings.LoginErrorBinder
import app.ui.bindings.LoginExitHandler
import app.ui.bindings.LoginFormRefreshCollector
import app.ui.bindings.LoginFragmentArgs
import app.viewmodels.AccountStore
import app.viewmodels.AccountStore.Action as AccountAction
import app.ui.bindings.appPreferencesAction
import app.ui.bindings.dividerAction
import app.ui.bindings.id
import app.ui.bindings.loginAction
import app.ui.bindings.logoAction
import app.ui.bindings.passwordAction
import app.ui.bindings.processingAction
import app.ui.bindings.providerAction
import app.ui.bindings.skipAction
import app.ui.bindings.systemSettingsAction
import app.ui.bindings.usernameAction

class LoginFragment : BaseGuidedStepFragment() {
    override fun getScreenInfo(): Screen = Screen.LoginScreen

    /**
     * Navigation arguments; only isDismissable is read here, to decide whether back presses are
     * intercepted.
     */
    private val viewModel: LoginFragmentArgs by navArgs()
    private val preferences: SharedPreferences by inject()
    /**
     * Holds the repeating loop started in onStart so onStop can cancel it; stays null when
     * auto-login is turned off by resources.
     */
    private var startupJob: Job? = null

    /**
     * Store shared with the helper collectors: its state supplies the provider color and current
     * action list, and its actions channel receives the user's input.
     */
    internal val loginState by viewModel<AccountStore>()

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return object : BaseGuidedStepFragment.ThemedActionsStylist(context) {
            /**
             * Rows whose id is not one of these three keep the superclass type; only rows whose
             * type equals VIEW_TYPE_INPUT (0) get the input tinting in onBindViewHolder.
             */
            override fun getItemViewType(action: GuidedAction?): Int =
                when (action?.id) {
                    AccountStore.dividerAction.id -> VIEW_TYPE_DIVIDER
                    AccountStore.processingAction.id -> VIEW_TYPE_PROCESSING
                    AccountStore.logoAction.id -> VIEW_TYPE_LOGO
                    else -> super.getItemViewType(action)
                }

            override fun onBindViewHolder(vh: GuidedActionsStylist.ViewHolder, action: GuidedAction) {
                // The superclass binds first so the title and edit views are filled before the
                // tint is applied over them.
                super.onBindViewHolder(vh, action)
                when (vh.itemViewType) {
                    VIEW_TYPE_PROCESSING -> {
                        (loginState.state.provider?.color)?.let {
                            vh.itemView.findViewById<ProgressBar>(R.id.progressBar).indeterminateTintList = ColorStateList.valueOf(it.toInt())
                        }
                    }
                    VIEW_TYPE_LOGO -> {
                        // The logo drawable is found by resource name at bind time, so each build
                        // can supply its own image under that name.
                        Glide.with(this@LoginFragment).load(resources.getIdentifier("login_guided_action_logo", "drawable", requireContext().packageName)).into(vh.itemView.findViewById<ImageView>(R.id.imageViewLogo))
                    }
                    VIEW_TYPE_INPUT -> {
                        (loginState.state.provider?.color)?.let {
                            vh.editableTitleView.backgroundTintList = ColorStateList.valueOf(it.toInt())
                            // The text cursor drawable can only be read from API 29 (Q) on, so
                            // older devices keep the default cursor color.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                vh.editableTitleView.textCursorDrawable?.colorFilter =
                                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(it.toInt(), BlendModeCompat.SRC_IN)
                            }
                        }
                    }
                }
            }

            override fun onEditingModeChange(vh: GuidedActionsStylist.ViewHolder, editing: Boolean, withTitle: Boolean) {
                super.onEditingModeChange(vh, editing, withTitle)
                if (!editing) {
                    // Hand the edited text over to the view model once editing ends
                    when (vh.action?.id) {
                        AccountStore.usernameAction.id -> {
                            lifecycleScope.launchWhenStarted {
                                val text = vh.editableTitleView?.text?.toString() ?: ""
                                loginState.actions.send(AccountAction.UpdateLogin(text))
                            }
                        }
                        AccountStore.passwordAction.id -> {
                            lifecycleScope.launchWhenStarted {
                                val text = vh.editableTitleView?.text?.toString() ?: ""
                                loginState.actions.send(AccountAction.UpdatePassword(text))
                            }
                        }
                    }
                }
            }

            override fun onProvideItemLayoutId(viewType: Int): Int =
                when (viewType) {
                    VIEW_TYPE_DIVIDER -> R.layout.guided_item_divider
                    VIEW_TYPE_PROCESSING -> R.layout.guided_item_processing
                    VIEW_TYPE_LOGO -> R.layout.guided_item_logo
                    else -> super.onProvideItemLayoutId(viewType)
                }
        }
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        return object : GuidanceStylist() {
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, guidance: GuidanceStylist.Guidance): View {
                val view = super.onCreateView(inflater, container, guidance)
                // The guidance icon is shown in every flavor except Multivendor, compared ignoring
                // case.
                if (!BuildConfig.FLAVOR.equals("Multivendor", ignoreCase = true)) {
                    iconView.visibility = View.VISIBLE
                }
                return view
            }

            override fun onProvideLayoutId(): Int =
                if (resources.getBoolean(R.bool.center_crop_login_guidance_image)) {
                    R.layout.guidance_login_fill
                } else {
                    R.layout.guidance_login
                }
        }
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        // A null action or an unknown id does nothing.
        when (action?.id) {
            AccountStore.appPreferencesAction.id -> {
                findNavController().navigate(R.id.action_app_preferences, Bundle())
            }
            AccountStore.logInWithMacAction.id -> {
                findNavController().navigate(R.id.action_login_mac, Bundle())
            }
            AccountStore.providerAction.id -> {
                findNavController().navigate(R.id.action_provider, Bundle())
            }
            AccountStore.logInWithQrAction.id -> {
                findNavController().navigate(R.id.action_login_qr, Bundle())
            }
            AccountStore.skipAction.id -> {
                // The skip choice is saved before leaving, then the result is posted under
                // "login_fragment_should_skip" with should_skip set to true.
                preferences.edit().putBoolean("already_skipped_login", true).apply()
                findNavController().popBackStack()
                setFragmentResult(
                    "login_fragment_should_skip",
                    Bundle().apply { putBoolean("should_skip", true) }
                )
            }
            AccountStore.loginAction.id -> {
                lifecycleScope.launchWhenStarted {
                    // Login is sent with no fields; username and password reach the store only
                    // through the edit-end messages above.
                    loginState.actions.send(AccountAction.Login)
                }
            }
            AccountStore.systemSettingsAction.id -> {
                // The AtvLauncher flavor opens the device's own settings activity with CLEAR_TOP;
                // every other flavor goes to an in-app settings destination.
                if (BuildConfig.FLAVOR.equals("AtvLauncher", ignoreCase = true)) {
                    val intent = Intent(Settings.ACTION_SETTINGS).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }
                    startActivity(intent)
                } else {
                    findNavController().navigate(R.id.action_system_settings, Bundle())
                }
            }
            AccountStore.tryAgainAction.id -> {
                lifecycleScope.launchWhenStarted {
                    // Runs the same form refresh that onViewCreated runs when the store has no
                    // actions yet.
                    LoginFormRefreshCollector(this@LoginFragment).collect()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each binder runs in its own coroutine, so one that suspends for a long time does not
        // hold up the others.
        lifecycleScope.launchWhenStarted { LoginBindUiCollector(this@LoginFragment).bindUi() }
        if (BuildConfig.FLAVOR.equals("Multivendor", ignoreCase = true)) {
            lifecycleScope.launchWhenStarted { LoginBindingCoroutine(this@LoginFragment).invoke(this) }
        }
        lifecycleScope.launchWhenStarted { LoginErrorBinder(this@LoginFragment).bind() }
        // When the screen may not be dismissed, back presses go to LoginExitHandler; the callback
        // is tied to the view lifecycle and is removed with the view.
        if (!viewModel.isDismissable) {
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { LoginExitHandler(this@LoginFragment).invoke(this) }
        }
        // The form is loaded only when the store's action list is empty, so a recreated view keeps
        // the rows already in the store.
        if (loginState.state.actions.value.isEmpty()) {
            lifecycleScope.launchWhenStarted {
                LoginFormRefreshCollector(this@LoginFragment).collect()
            }
        }
    }

    override fun onProvideTheme(): Int = R.style.LoginGuidedStep

    override fun onStart() {
        super.onStart()
        if (resources.getBoolean(R.bool.autologin_via_mac_on_login_screen_enabled)) {
            startupJob = lifecycleScope.launchWhenStarted {
                // Session login is first sent 30 s after start and then every 60 s (at 30, 90, 150
                // s and so on); the loop ends only when the job is cancelled.
                delay(30000)
                while (true) {
                    loginState.actions.send(AccountAction.LoginWithSession)
                    delay(60000)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancelling here means each later onStart begins again with the full 30 s wait.
        startupJob?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onContentReady() {}

    companion object {
        /**
         * Item view types used by the stylist; INPUT is 0, the type compared for default rows.
         */
        const val VIEW_TYPE_INPUT = 0
        const val VIEW_TYPE_DIVIDER = 1
        const val VIEW_TYPE_PROCESSING = 2
        const val VIEW_TYPE_LOGO = 3

        /**
         * Gives code outside the class access to the fragment's store.
         */
        internal fun getLoginState(fragment: LoginFragment): AccountStore = fragment.loginState
    }
}
