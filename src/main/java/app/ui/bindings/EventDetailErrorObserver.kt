/*
 * Shows a short toast for every error the event detail view model emits on removeFromMyListError.
 * The error's own message is used when toErrorMessage gives one, and a generic text is used
 * otherwise.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import android.widget.Toast
import errors.toMessage as toErrorMessage
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.EventDetailFragment
import kotlinx.coroutines.flow.FlowCollector

class EventDetailErrorObserver(private val eventDetailFragment: EventDetailFragment) {

    suspend fun observe() {
        eventDetailFragment.viewModel.removeFromMyListError.collect(object : FlowCollector<Throwable> {
            override suspend fun emit(error: Throwable) {
                // When toErrorMessage returns null, the run block supplies the "something went
                // wrong" string instead.
                val message = error.toErrorMessage(eventDetailFragment.requireContext())
                    ?: run {
                        eventDetailFragment.resources.getString(R.string.message_something_went_wrong)
                    }
                Toast.makeText(eventDetailFragment.requireContext(), message, Toast.LENGTH_SHORT)
                    .show()
            }
        })
    }
}
