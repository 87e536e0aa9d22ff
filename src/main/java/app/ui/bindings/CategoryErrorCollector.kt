/*
 * Shows each error from the category detail view model as a short toast. The text comes from
 * ErrorMessages, or from the generic something-went-wrong string when that returns null. The call
 * suspends until the errors flow ends.
 */
package app.ui.bindings

import android.widget.Toast
import errors.ErrorMessages
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.CategoryDetailFragment
import kotlinx.coroutines.flow.collect

class CategoryErrorCollector(
    private val fragment: CategoryDetailFragment
) {
    suspend fun invoke() {
        CategoryDetailFragment.getViewModel(fragment).errors.collect { e ->
            val message = ErrorMessages.messageFor(e, fragment.requireContext())
                ?: fragment.resources.getString(R.string.message_something_went_wrong)
            Toast.makeText(
                fragment.requireContext(),
                message,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
