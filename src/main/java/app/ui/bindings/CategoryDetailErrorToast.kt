/*
 * Shows each error from the category detail view model as a short toast.
 */
package app.ui.bindings

import android.widget.Toast
import errors.ErrorMessages
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.CategoryDetailFragment
import kotlinx.coroutines.flow.collect

class CategoryDetailErrorToast(private val fragment: CategoryDetailFragment) {

    suspend fun collect() {
        // Each error produces its own toast. When ErrorMessages.messageFor returns null, the
        // generic something-went-wrong string is shown instead.
        fragment.viewModel.errors.collect { error ->
            Toast.makeText(fragment.requireContext(),
                ErrorMessages.messageFor(error, fragment.requireContext())
                    ?: fragment.resources.getString(R.string.message_something_went_wrong),
                Toast.LENGTH_SHORT).show()
        }
    }
}
