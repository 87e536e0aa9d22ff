/*
 * Shows a short toast for each delete-recording error the view model emits, using a generic
 * message when none is mapped.
 */
package app.ui.bindings

import android.widget.Toast
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.EventDetailFragment
import kotlinx.coroutines.flow.collect
import errors.ErrorMessages

suspend fun EventDetailErrorToast(fragment: EventDetailFragment) {
    // Collection suspends here, so toasts stop only when the calling coroutine is cancelled.
    fragment.viewModel.deleteRecordingError.collect { error ->
        val msg = ErrorMessages.messageFor(error, fragment.requireContext())
            ?: fragment.resources.getString(R.string.message_something_went_wrong)
        Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show()
    }
}
