/*
 * Turns each add-to-my-list error from the event detail view model into a short toast.
 */
package app.ui.bindings

import android.widget.Toast
import br.umtelecom.playtv.R
import errors.toMessage as messageFor
import eu.obvano.tv.fragments.EventDetailFragment
import kotlinx.coroutines.flow.collect

class EventDetailErrorCollector(private val fragment: EventDetailFragment) {
    suspend operator fun invoke() {
        fragment.viewModel.addToMyListError.collect { error ->
            val msg =
                error.messageFor(fragment.requireContext())
                    ?: fragment.resources.getString(R.string.message_something_went_wrong)
            Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show()
        }
    }
}
