/*
 * Binds the error from the home view model's state to the error text view. A null error sets the
 * text to null; otherwise the mapped message or a generic fallback is shown.
 */
package app.ui.bindings

import android.widget.TextView
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.HomeFragment
import errors.ErrorMessages
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

internal suspend fun HomeFragment.collectErrors() {
    PlayerFlows.distinctValues(viewModel.stateFlow.map { it.error })
        .collect { error ->
            requireView().findViewById<TextView>(R.id.textViewError).text = error?.let {
                ErrorMessages.messageFor(it, requireContext()) ?: resources.getString(R.string.message_something_went_wrong)
            }
        }
}
