/*
 * Shows the VOD recommendation screen's current error in its textViewError view. The service's
 * state flow is mapped to each state's error by VodsErrorFlow, filtered through
 * PlayerFlows.errorsOf and collected by an inline collector. Unlike the recording player binding,
 * no retry is scheduled here.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import android.widget.TextView
import app.viewmodels.VodRecommendationViewModel
import br.umtelecom.playtv.R
import errors.ErrorMessages
import eu.obvano.tv.fragments.VodsFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VodsBindUiJob2(
    val fragment: VodsFragment,
) {

    suspend fun invokeSuspend() {
        val vodRecommendationState = fragment.service.stateFlow
        val stateFlow = PlayerFlows.errorsOf(VodsErrorFlow(vodRecommendationState))
        val flowCollector = object : FlowCollector<Throwable?> {
            // requireView throws when the fragment has no view. A null error clears the text, and
            // an unmapped error shows the generic message.
            override suspend fun emit(value: Throwable?) {
                (fragment.requireView().findViewById<TextView>(R.id.textViewError)).setText(value?.let { error ->
                    ErrorMessages.messageFor(error, fragment.requireContext())
                        ?: fragment.getResources().getString(R.string.message_something_went_wrong)
                })
            }
        }

        // Suspends for as long as the state flow keeps emitting.
        stateFlow.collect(flowCollector)
    }

    // Emits the error of each recommendation state.
    class VodsErrorFlow(private val flow: Flow<VodRecommendationViewModel.State>) : Flow<Throwable?> {
        override suspend fun collect(collector: FlowCollector<Throwable?>) {
            flow.collect(VodsErrorCollector(collector))
        }

        /**
         * Emits exactly one value per state, namely its error field, which may be null.
         */
        class VodsErrorCollector(private val collector: FlowCollector<Throwable?>) : FlowCollector<VodRecommendationViewModel.State> {
            override suspend fun emit(value: VodRecommendationViewModel.State) =
                collector.emit(value.error)
        }
    }
}
