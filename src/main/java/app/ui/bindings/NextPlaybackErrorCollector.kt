/*
 * Mirrors the error held in the next-playback view model's state into the fragment's
 * textViewError. A null error clears the text. A non-null error shows its mapped message, or a
 * generic fallback string.
 */
package app.ui.bindings

import android.widget.TextView
import br.umtelecom.playtv.R
import errors.toMessage
import eu.obvano.tv.fragments.NextPlaybackItemsFragment
import eu.obvano.tv.player.observed
import kotlinx.coroutines.flow.collect

class NextPlaybackErrorCollector(private val fragment: NextPlaybackItemsFragment) {

    suspend fun collect() {
        val viewModel = fragment.viewModel
        NextPlaybackErrorFlow(viewModel.stateFlow)
            .observed()
            .collect {
                // The view is looked up on every emission, so requireView throws if a value
                // arrives while the fragment has no view.
                val textViewError = fragment.requireView().findViewById<TextView>(R.id.textViewError)
                val message = if (it != null) {
                    it.toMessage(fragment.requireContext())
                        ?: fragment.resources.getString(R.string.message_something_went_wrong)
                } else {
                    null
                }
                textViewError.text = message
            }
    }
}
