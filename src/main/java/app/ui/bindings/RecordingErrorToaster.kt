/*
 * Shows a short toast for each throwable on the recording player view model's errors flow, using
 * the generic error string when ErrorMessages returns no message.
 */
package app.ui.bindings

import android.widget.Toast
import br.umtelecom.playtv.R
import errors.ErrorMessages
import eu.obvano.tv.fragments.RecordingPlayerFragment
import kotlinx.coroutines.flow.collect

class RecordingErrorToaster(private val fragment: RecordingPlayerFragment) {

    suspend fun bind() {
        fragment.viewModel.errors.collect { throwable: Throwable ->
            val message: String = ErrorMessages.messageFor(throwable, fragment.requireContext())
                ?: fragment.resources.getString(R.string.message_something_went_wrong)
            Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

}
