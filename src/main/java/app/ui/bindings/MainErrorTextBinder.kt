/*
 * Keeps the main screen's error text in step with the error held in the view model state, with a
 * generic message when none is mapped.
 */
package app.ui.bindings

import android.widget.TextView
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.MainFragment
import eu.obvano.tv.player.wrap
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import errors.ErrorMessages

suspend fun MainErrorTextBinder(fragment: MainFragment) {
    // A null error makes the let block yield null, which empties the TextView.
    fragment.viewModel.stateFlow.map { it.error }.wrap().collect { error ->
        fragment.requireView().findViewById<TextView>(R.id.textViewError).text =
            error?.let { err ->
                ErrorMessages.messageFor(err, fragment.requireContext())
                    ?: fragment.resources.getString(R.string.message_something_went_wrong)
            }
    }
}
