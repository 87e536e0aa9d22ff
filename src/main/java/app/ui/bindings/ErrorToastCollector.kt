package app.ui.bindings

import android.widget.Toast
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.TvGuideFragment
import errors.ErrorMessages
import kotlinx.coroutines.flow.collect

/**
 * Shows a `Toast` for every error emitted by the guide's view model,
 * falling back to a generic message when the error has no readable text.
 */
suspend fun TvGuideFragment.collectErrorToasts() {
    // Each emitted error produces its own toast, so repeated errors show repeated toasts rather
    // than being merged.
    viewModel.errorFlow.collect { throwable ->
        val message = ErrorMessages.messageFor(throwable, requireContext())
            ?: resources.getString(R.string.message_something_went_wrong)
        // The text comes from the error when it has a readable message, otherwise from the generic
        // string resource.
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
