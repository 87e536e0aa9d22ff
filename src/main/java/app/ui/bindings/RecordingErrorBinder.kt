/*
 * Mirrors the recording view model's error into the detail fragment's error text view, turning
 * each error into a readable message.
 */
package app.ui.bindings

import android.widget.TextView
import br.umtelecom.playtv.R
import errors.ErrorMessages
import eu.obvano.tv.fragments.RecordingDetailFragment
import eu.obvano.tv.player.wrap
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

class RecordingErrorBinder(
    private val fragment: RecordingDetailFragment
) {
    suspend operator fun invoke() {
        fragment.recordingViewModel.stateFlow
            .map { it.error }
            .wrap()
            .collect { error ->
                val textError = error?.let {
                    // A null error gives null text, which clears the view. A non-null error whose
                    // message lookup returns null falls back to a generic string.
                    ErrorMessages.messageFor(
                        it,
                        fragment.requireContext()
                    ) ?: fragment.resources.getString(R.string.message_something_went_wrong)
                }
                fragment.requireView().findViewById<TextView>(R.id.textViewError)
                    .text = textError
            }
    }
}
