/*
 * Shows a short toast for each record error that the event detail view model emits. The toast uses
 * the error's message, or a generic string when there is none.
 */
package app.ui.bindings

import android.widget.Toast
import errors.toMessage as toErrorMessage
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.EventDetailFragment
import kotlinx.coroutines.flow.collect

class EventDetailErrorToastJob(private val fragment: EventDetailFragment) {

    suspend fun run() {
        fragment.viewModel.recordError.collect { error ->
            val text = error.toErrorMessage(fragment.requireContext())
                ?: fragment.resources.getString(R.string.message_something_went_wrong)
            // requireContext throws if the fragment is detached when an error arrives.
            Toast.makeText(fragment.requireContext(), text, Toast.LENGTH_SHORT).show()
        }
    }
}
