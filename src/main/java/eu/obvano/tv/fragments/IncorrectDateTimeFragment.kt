/*
 * Shows a leanback guided-step error screen when the device clock looks wrong, offering to open
 * the system date settings and, when a build check passes, a skip action. While the screen is
 * started, it polls the clock and posts an empty "incorrect_date_time" result once the year looks
 * plausible. The skip action instead posts that result with "should_skip" set. Back presses lead
 * to an exit confirmation unless PlayerFlows says to skip it.
 */
package eu.obvano.tv.fragments

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.addCallback
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.navigation.fragment.NavHostFragment
import androidx.lifecycle.lifecycleScope
import app.device.Screen
import app.ui.bindings.BaseGuidedStepFragment
import br.umtelecom.playtv.R
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.delay
import support.NavigationUtils
import java.util.Calendar
import java.util.Date

class IncorrectDateTimeFragment : BaseGuidedStepFragment() {
    override fun getScreenInfo(): Screen = Screen.IncorrectDateTimeErrorScreen

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // Action ids 1 and 2 must match the branches in onGuidedActionClicked.
        actions.add(
            GuidedAction.Builder(requireContext())
                .id(1L)
                .title(requireContext().getString(R.string.label_open_date_time_settings))
                .build()
        )

        // Launcher builds also offer a skip action
        if ("sampleoperatorGooglePlayStore".contains("AtvLauncher", ignoreCase = true)) {
            val context = requireContext()
            val description = context.getString(R.string.message_you_wont_be_able_to_access_login_features)
            actions += GuidedAction.Builder(context)
                .id(2L)
                .title(context.getString(R.string.label_skip))
                .description(description)
                .focusable(true)
                .multilineDescription(true)
                .build()
        }
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?) = GuidanceStylist.Guidance(
        // title
        getString(R.string.message_incorrect_date_time_suspected),
        // description
        getString(R.string.message_incorrect_date_time_suspected_description, Date()),
        // breadcrumb
        null,
        // icon
        null,
    )

    override fun onGuidedActionClicked(action: GuidedAction?) {
        // A null action gives a null id, which matches no branch, so the click is ignored.
        when (action?.id) {
            1L -> {
                val intent = Intent(Settings.ACTION_DATE_SETTINGS)
                startActivity(intent)
            }

            2L -> {
                val navController = NavHostFragment.findNavController(this)
                navController.navigateUp()
                // The "should_skip" flag lets the receiver tell a skip apart from the empty bundle
                // the clock poll sends.
                val result = Bundle().apply {
                    putBoolean("should_skip", true)
                }
                NavigationUtils.setFragmentResultCompat(this, "incorrect_date_time", result)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Periodically check if datetime has been fixed
        lifecycleScope.launchWhenStarted {
            while (true) {
                val year = Calendar.getInstance().get(Calendar.YEAR)
                if (year < 2020) {
                    delay(2000)
                } else {
                    break
                }
            }
            NavigationUtils.setFragmentResultCompat(this@IncorrectDateTimeFragment, "incorrect_date_time", Bundle.EMPTY)
        }

        // Bound to viewLifecycleOwner, so the callback is removed with the view. When the early
        // return is taken, the press is still consumed and nothing happens.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (PlayerFlows.skipsExitConfirmation(requireContext())) return@addCallback
            NavigationUtils.findNavControllerForFragment(this@IncorrectDateTimeFragment)
                .navigate(
                    R.id.action_exit_confirmation,
                    Bundle().apply {
                        putInt("uiStyle", 0)
                    },
                    null
                )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onContentReady() {}
}
