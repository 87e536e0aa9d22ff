/*
 * Shows the view model's current error in the error text view, or a generic message when none is
 * mapped; a null error clears the text.
 */
package app.ui.bindings

import android.widget.TextView
import errors.ErrorMessages
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.EventDetailFragment
import eu.obvano.tv.player.distinctUntilChanged as distinct
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

internal suspend fun EventDetailFragment.bindErrorText() {
    viewModel.stateFlow.map { it.error }.distinct().collect {
        requireView().findViewById<TextView>(R.id.textViewError).text =
            it?.let { ErrorMessages.messageFor(it, requireContext()) ?: resources.getString(R.string.message_something_went_wrong) }
    }
}
