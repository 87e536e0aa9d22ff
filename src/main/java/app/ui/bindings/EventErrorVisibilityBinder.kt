/*
 * Shows or hides the event detail error text from the view model's state: EventErrorVisibilityFlow
 * maps each state to its isErrorTextViewVisible flag, the flags pass through distinctUntilChanged,
 * and each collected flag sets the TextView's visibility. invoke suspends while the state flow
 * emits and needs the fragment's view attached.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import android.view.View
import android.widget.TextView
import app.viewmodels.PlayerViewModel4 as EventDetailViewModel
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.EventDetailFragment
import eu.obvano.tv.player.distinctUntilChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class EventErrorVisibilityBinder(private val fragment: EventDetailFragment) {
    suspend operator fun invoke() {
        fragment.viewModel.stateFlow
            .run(::EventErrorVisibilityFlow)
            .distinctUntilChanged()
            .collect {
                fragment.requireView().findViewById<TextView>(R.id.textViewError).apply {
                    // Hidden uses GONE rather than INVISIBLE, so the error text takes no layout
                    // space.
                    visibility = if (it) View.VISIBLE else View.GONE
                }
            }
    }

    // Maps each state to whether the error text is shown.
    private class EventErrorVisibilityFlow(
        private val upstream: Flow<EventDetailViewModel.State>,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(EventErrorVisibilityFlowCollector(collector))
        }

        private class EventErrorVisibilityFlowCollector(
            private val downstream: FlowCollector<Boolean>,
        ) : FlowCollector<EventDetailViewModel.State> {
            override suspend fun emit(value: EventDetailViewModel.State) {
                // Only the visibility flag leaves this collector; the rest of the state is dropped
                // here.
                downstream.emit(value.isErrorTextViewVisible)
            }
        }
    }
}
