/*
 * Toggles the error text on the VOD recommendations screen from the recommendation view model's
 * state, which the fragment exposes through its service property. A private Flow maps each state
 * to isErrorTextViewVisible, and PlayerFlows.wrap wraps that Boolean stream. Each value sets the
 * visibility of the error TextView, which is fetched from the fragment's view cache on every
 * emission.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import android.widget.TextView
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.VodsFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import app.viewmodels.VodRecommendationViewModel

object VodsErrorVisibilityCollector {

    suspend fun collect(fragment: VodsFragment) {
        val stateFlow: StateFlow<VodRecommendationViewModel.State> = fragment.service.stateFlow
        PlayerFlows.wrap(VodsErrorStateFlow(stateFlow)).collect { booleanValue ->
            val view = fragment.findCachedViewById(R.id.textViewError) as TextView
            // true gives 0 (View.VISIBLE), and false gives 8 (View.GONE), which removes the text
            // from the layout.
            view.visibility = if (booleanValue) 0 else 8
        }
    }

    private class VodsErrorStateFlow(private val flow: Flow<VodRecommendationViewModel.State>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(VodsErrorStateFlowMapper(collector, this))
        }

        private class VodsErrorStateFlowMapper(
            private val collector: FlowCollector<Boolean>,
            vodsErrorStateFlow: VodsErrorStateFlow
        ) : FlowCollector<VodRecommendationViewModel.State> {

            override suspend fun emit(value: VodRecommendationViewModel.State) {
                // This is recomputed for every state the upstream emits, and no previous value is
                // kept.
                val b1: Boolean = value.isErrorTextViewVisible
                collector.emit(b1)
            }
        }
    }
}
