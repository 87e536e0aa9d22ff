/*
 * Shows the notifications screen's current error in its error text view. ErrorFlow adapts the view
 * model's state flow by giving the upstream a collector that forwards only each state's error
 * field. The result then passes through wrap() before collection, so a null error clears the text
 * and any other throwable shows its resolved message.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import android.widget.TextView
import br.umtelecom.playtv.R
import errors.ErrorMessages
import eu.obvano.tv.fragments.NotificationsFragment
import eu.obvano.tv.player.wrap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import app.viewmodels.NotificationsViewModel

class NotificationsErrorBinder(private val fragment: NotificationsFragment) {

    /**
     * Suspends for as long as the state flow keeps emitting, so it belongs in a coroutine tied to
     * the fragment's view, because requireView() and requireContext() throw once the view or
     * context is gone.
     */
    suspend fun bind() {
        val source = ErrorFlow(fragment.viewModel.stateFlow)
        source.wrap().collect { throwable: Throwable? ->
            val view = fragment.requireView().findViewById<TextView>(R.id.textViewError)
            // When ErrorMessages has no message for the throwable, the generic
            // something-went-wrong string is shown instead.
            view.text = when (throwable) {
                null -> null
                else -> ErrorMessages.messageFor(throwable, fragment.requireContext()) ?: fragment.resources.getString(R.string.message_something_went_wrong)
            }
        }
    }

    private class ErrorFlow(private val source: Flow<NotificationsViewModel.State>) : Flow<Throwable?> {
        override suspend fun collect(collector: FlowCollector<Throwable?>) {
            source.collect(ErrorFlowCollector(collector))
        }

        private class ErrorFlowCollector(private val collector: FlowCollector<Throwable?>) : FlowCollector<NotificationsViewModel.State> {
            override suspend fun emit(value: NotificationsViewModel.State) {
                collector.emit(value.error)
            }
        }
    }

}
