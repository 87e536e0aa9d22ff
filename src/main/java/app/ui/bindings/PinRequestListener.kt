/*
 * Handles the PIN dialog's result for the VOD player: it stops listening for "PinRequest" results
 * and, when the PIN was correct, sends Dismiss to the player view model.
 */
package app.ui.bindings

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import eu.obvano.tv.fragments.VodPlayerFragment
import app.viewmodels.VodPlayerViewModel

class PinRequestListener(
    private val playerFragment: VodPlayerFragment,
    private val fragmentManager: FragmentManager
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // Cleared before the check, so a wrong PIN also ends the listening; a missing key reads as
        // false.
        fragmentManager.clearFragmentResultListener("PinRequest")
        if (bundle.getBoolean("IsPinCorrect", false)) {
            val scope = playerFragment.lifecycleScope
            // The send is deferred until the player fragment is at least STARTED.
            scope.launchWhenStarted {
                val viewModel: VodPlayerViewModel = playerFragment.getPlayerViewModel()
                viewModel.actions.send(VodPlayerViewModel.Action.Dismiss)
            }
        }
    }
}
