/*
 * Shows each error from the detail state's error stream as a short toast, with a generic message
 * when none is mapped.
 */
package app.ui.bindings

import android.widget.Toast
import errors.ErrorMessages
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.VodDetailFragment
import kotlinx.coroutines.flow.collect

internal suspend fun VodDetailFragment.bindErrors() {
    detailState.errors.collect { error ->
        val message = ErrorMessages.messageFor(error, requireContext()) ?: resources.getString(R.string.message_something_went_wrong)
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
