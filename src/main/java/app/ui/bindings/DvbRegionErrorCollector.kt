/*
 * Shows each error that the region selection view model emits as a short toast. When the throwable
 * maps to no message, it falls back to a generic string resource. The collect call suspends for as
 * long as the errors flow is being collected.
 */
package app.ui.bindings

import android.widget.Toast
import br.umtelecom.playtv.R
import errors.toMessage
import kotlinx.coroutines.flow.collect
import eu.obvano.tv.fragments.DvbRegionSelectionFragment

class DvbRegionErrorCollector(private val fragment: DvbRegionSelectionFragment) {

    suspend fun collect() {
        val viewModel = fragment.viewModel
        // The context is read again for each error, so an error that arrives while the fragment is
        // detached makes requireContext throw.
        viewModel.errors.collect { throwable ->
            val message = throwable
                .toMessage(fragment.requireContext())
                ?: fragment.resources.getString(R.string.message_something_went_wrong)

            Toast.makeText(
                fragment.requireContext(),
                message,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
