/*
 * Keeps the fragment's error TextView in step with the apps view model: ErrorFlow turns each state
 * into its error, the result goes through distinctUntilChanged, and each collected value sets the
 * text. invoke suspends while the state flow keeps emitting and needs the fragment's view and
 * context attached.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import android.widget.TextView
import errors.toMessage
import app.viewmodels.AppsViewModel
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.AppsFragment
import eu.obvano.tv.player.distinctUntilChanged
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppsErrorBinder(private val fragment: AppsFragment) {
    suspend operator fun invoke() {
        fragment.viewModel.stateFlow
            .run(::ErrorFlow)
            .distinctUntilChanged()
            .collect { error ->
                fragment.requireView()
                    .findViewById<TextView>(R.id.textViewError)
                    .apply {
                        // A null error clears the text; an error whose toMessage gives null falls
                        // back to the generic something-went-wrong string.
                        text = if (error != null) {
                            error.toMessage(fragment.requireContext())
                                ?: fragment.resources.getString(R.string.message_something_went_wrong)
                        } else null
                    }
            }
    }

    // Maps each state to its error.
    private class ErrorFlow(
        private val upstream: Flow<AppsViewModel.State>,
    ) : Flow<Throwable?> {
        override suspend fun collect(collector: FlowCollector<Throwable?>) {
            // Each collect starts its own upstream collection and forwards only the error field of
            // every state.
            upstream.collect(ErrorFlowCollector(collector))
        }

        private class ErrorFlowCollector(
            private val downstream: FlowCollector<Throwable?>,
        ) : FlowCollector<AppsViewModel.State> {
            override suspend fun emit(value: AppsViewModel.State) {
                downstream.emit(value.error)
            }
        }
    }
}
