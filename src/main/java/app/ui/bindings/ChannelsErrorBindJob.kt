/*
 * Collects the error field of the channels view model state while run is suspended. For each error
 * it writes a readable message into the fragment's error text view, and it clears the text when
 * the error is null.
 */
package app.ui.bindings

import android.widget.TextView
import errors.toMessage as toErrorMessage
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.ChannelsFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

class ChannelsErrorBindJob(private val fragment: ChannelsFragment) {

    suspend fun run() {
        PlayerFlows.distinctUntilChanged(
            ChannelsFragment.getViewModel(fragment).stateFlow.map { it.error }
        ).collect { errorText ->
            val textView = fragment.findCachedViewById(R.id.textViewError) as TextView
            // Falls back to a generic message when the error has no readable text
            val text = if (errorText != null) {
                errorText.toErrorMessage(fragment.requireContext())
                    ?: fragment.resources.getString(R.string.message_something_went_wrong)
            } else null
            // A null error sets null text, which leaves the view empty.
            textView.text = text
        }
    }
}
