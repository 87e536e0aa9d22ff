/*
 * Shows each recording error as a short toast, using the ErrorMessages text or, when there is
 * none, the generic something-went-wrong string.
 */
package app.ui.bindings

import android.widget.Toast
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.RecordingDetailFragment
import kotlinx.coroutines.flow.collect

internal suspend fun RecordingDetailFragment.collectErrors() {
    recordingViewModel.recordErrors.collect {
        Toast.makeText(
            requireContext(),
            errors.ErrorMessages.messageFor(it, requireContext())
                ?: resources.getString(R.string.message_something_went_wrong),
            Toast.LENGTH_SHORT
        ).show()
    }
}
