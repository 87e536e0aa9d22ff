/*
 * Shows an offline error guided step with actions to retry, open Wi-Fi settings, read an Ethernet
 * hint and, under a build-name condition, skip. Retry, skip and a regained connection each pop
 * this screen and post a "no_internet" fragment result, and only the skip action puts
 * should_skip=true in it. A collector on the network monitor's connected flow closes the screen by
 * itself, and a back callback replaces the default back behaviour.
 */
package eu.obvano.tv.fragments

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import br.umtelecom.playtv.R
import app.ui.bindings.BaseGuidedStepFragment
import app.device.NetworkMonitor
import app.device.Screen
import eu.obvano.tv.player.isTvDevice
import kotlinx.coroutines.flow.collect
import org.koin.android.ext.android.inject

class NoInternetFragment : BaseGuidedStepFragment() {

    /**
     * Injected lazily and first resolved when the connection collector starts.
     */
    private val connectionViewModelLazy: Lazy<NetworkMonitor> = inject<NetworkMonitor>()

    override fun getScreenInfo(): Screen = Screen.NoInternetErrorScreen

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        val title = getString(R.string.message_connect_to_internet)
        val description =
            getString(R.string.message_you_are_offline_check_your_connection)

        // Only a title and a description are set; the two nulls leave out the breadcrumb and the
        // icon.
        return GuidanceStylist.Guidance(
            title, description, null, null
        )
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // Try again
        GuidedAction.Builder(requireContext()).also {
            // The ids set here are the values onGuidedActionClicked matches on.
            it.id(ACTION_TRY_CONNECT)
            it.title(requireContext().getString(R.string.label_try_again))
        }.build().also {
            actions += it
        }

        // Connect to Wi-Fi
        GuidedAction.Builder(requireContext()).also {
            it.id(ACTION_TRY_WIFI)
            it.title(requireContext().getString(R.string.label_connect_to_wifi))
        }.build().also {
            actions += it
        }

        // Informational option about the ethernet cable
        actions += GuidedAction.Builder(requireContext()).also {
            it.id(ACTION_INFO)
            it.description(requireContext().getString(R.string.label_or_connect_ethernet_cable))
            // With no title and no focus the row cannot be chosen, so it never reaches
            // onGuidedActionClicked.
            it.focusable(false)
        }.build()

        // Skip is only offered when the build name contains "AtvLauncher"
        if ("acmetelGooglePlayStore".contains(
                "AtvLauncher",
                ignoreCase = true
            )
        ) {
            // Skip option
            actions += GuidedAction.Builder(requireContext()).also {
                val infoStatus =
                    requireContext().getString(R.string.message_you_wont_be_able_to_access_login_features)
                it.id(ACTION_SKIP)
                it.title(requireContext().getString(R.string.label_skip))
                it.description(infoStatus)
                it.focusable(true)
                it.multilineDescription(true)
            }.build()
        }
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        when (action?.id) {
            ACTION_TRY_WIFI -> {
                // Opens the system Wi-Fi settings on top of the app; this screen stays in place
                // and nothing is popped.
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
            ACTION_SKIP -> {
                findNavController().apply {
                    // The screen is popped first, then the result is set with should_skip=true so
                    // the receiver can tell a skip from a retry.
                    popBackStack()
                }

                setFragmentResult("no_internet", Bundle().apply {
                    putBoolean("should_skip", true)
                })
            }
            ACTION_TRY_CONNECT -> {
                findNavController().apply {
                    popBackStack()
                }

                // The empty bundle has no should_skip key, and Bundle.getBoolean returns false for
                // a missing key.
                setFragmentResult("no_internet", Bundle.EMPTY)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Listen for the connection state
        lifecycleScope.launchWhenStarted {
            // Runs in the fragment's own lifecycle scope, and launchWhenStarted pauses collection
            // while the fragment is below STARTED.
            connectionViewModelLazy.value.connectedFlow.collect {
                // Navigate back once the device is online again
                if (it) {
                    findNavController().apply {
                        popBackStack()
                    }

                    setFragmentResult("no_internet", Bundle.EMPTY)
                }
            }
        }

        // back button
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // The callback is enabled for the view lifecycle, so it consumes every back press: on
            // TV devices nothing happens and back is swallowed, elsewhere the exit confirmation
            // opens with uiStyle 0.
            if (!requireContext().isTvDevice) {
                findNavController().apply {
                    navigate(R.id.action_exit_confirmation,
                        bundleOf(
                            "uiStyle" to 0
                        )
                    )
                }
            }
        }
    }

    override fun onContentReady() { }

    companion object {
        private const val ACTION_TRY_CONNECT = 1L
        private const val ACTION_TRY_WIFI = 2L
        /**
         * ACTION_INFO has no branch in onGuidedActionClicked.
         */
        private const val ACTION_INFO = 0L
        private const val ACTION_SKIP = 3L
    }
}
