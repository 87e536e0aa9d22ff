/*
 * Shows each load error from the recording view model as a short toast while the calling coroutine
 * collects.
 */
package app.ui.bindings

import android.widget.Toast
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.RecordingDetailFragment
import kotlinx.coroutines.flow.collect
import errors.toMessage

class RecordingDetailErrorCollector(
    private val fragment: RecordingDetailFragment
) {

    suspend operator fun invoke() {
        // When the error maps to no message, the generic something-went-wrong string is shown
        // instead.
        fragment.recordingViewModel.loadErrors.collect { err ->
            Toast.makeText(
                fragment.requireContext(),
                err.toMessage(fragment.requireContext())
                    ?: fragment.resources.getString(R.string.message_something_went_wrong),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
