/*
 * Reacts to a PIN request result: it stops listening and, if the bundle reports a correct PIN,
 * asks the recording player's view model to dismiss.
 */
package app.ui.bindings

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import app.viewmodels.RecordingPlayerViewModel as PlayerViewModel
import eu.obvano.tv.fragments.RecordingPlayerFragment

class PinResultListener(
        private val fragment: RecordingPlayerFragment,
        private val manager: FragmentManager
): FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // The "PinRequest" listener is cleared first, so it fires only once, whatever the outcome.
        manager.clearFragmentResultListener("PinRequest")
        // A missing flag counts as an incorrect PIN.
        val isCorrect = bundle.getBoolean("IsPinCorrect", false)

        if (isCorrect) {
            fragment
                .lifecycleScope
                .launchWhenStarted { fragment.viewModel.actions.send(PlayerViewModel.Action.Dismiss) }
        }
    }
}
