package app.ui.bindings

import android.widget.Toast
import app.errors.toErrorMessage
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.EventDetailFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows each error from the view model as a short toast.
 */
class EventDetailErrorObserver(private val eventDetailFragment: EventDetailFragment) {

    suspend fun observe() {
        eventDetailFragment.viewModel.errors.collect(object : FlowCollector<Throwable> {
            override suspend fun emit(error: Throwable) {
                // Falls back to a generic message when the error yields none.
                val message = error.toErrorMessage(eventDetailFragment.y0())
                    ?: run {
                        eventDetailFragment.resources.getString(R.string.message_something_went_wrong)
                    }
                // Each error gets its own toast; nothing collapses repeats.
                Toast.makeText(eventDetailFragment.y0(), message, Toast.LENGTH_SHORT)
                    .show()
            }
        })
    }
}
