/*
 * Shows a readable message for the recordings view model's error in the error TextView each time
 * that error changes.
 */
package app.ui.bindings

import android.widget.TextView
import errors.ErrorMessages
import kotlinx.coroutines.flow.collect
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.RecordingsFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.map

class RecordingsBindUiJob2(
    private val fragment: RecordingsFragment,
) {
    suspend fun invokeSuspend() {
        PlayerFlows.distinct(fragment.viewModel.stateFlow.map { it.error })
            .collect { error: Throwable? ->
                val view = fragment.findCachedViewById(R.id.textViewError) as TextView
                // A null error clears the text. When ErrorMessages returns no message, the generic
                // something-went-wrong string is used.
                view.text = error?.let {
                    ErrorMessages.messageFor(it, fragment.requireContext()) ?: fragment.resources.getString(br.umtelecom.playtv.R.string.message_something_went_wrong)
                }
            }
    }
}
