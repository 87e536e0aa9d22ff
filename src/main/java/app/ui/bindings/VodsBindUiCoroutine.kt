/*
 * Keeps the "no data" text view's visibility in step with the recommendation state. invokeSuspend
 * reads the state flow of the fragment's service, VodsBindUiFlow turns each state into its
 * isNoDataTextViewVisible flag through VodsBindUiFlowCollector, and the resulting Boolean flow is
 * passed through PlayerFlows.distinct before collection. Each collected flag then shows or hides
 * the view. The call suspends in the caller's coroutine while the flow keeps emitting.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import android.view.View
import android.widget.TextView
import app.viewmodels.VodRecommendationViewModel
import br.umtelecom.playtv.R.id as ViewIds
import eu.obvano.tv.fragments.VodsFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

/*
 * Shows or hides the "no data" text according to the view model state.
 */
class VodsBindUiCoroutine(
    private val fragment: VodsFragment
) {
    suspend fun invokeSuspend() {
        val serviceStateFlow = VodsFragment.getService(fragment).stateFlow
        // A true flag gives View.VISIBLE and false gives View.GONE, so the hidden text takes no
        // layout space.
        PlayerFlows.distinct(VodsBindUiFlow(serviceStateFlow)).collect { visible ->
            (fragment.findCachedViewById(ViewIds.textViewNoData) as TextView).setVisibility(
                if (visible) View.VISIBLE else View.GONE
            )
        }
    }

    /*
     * Maps each State to its "no data" visibility flag.
     */
    private class VodsBindUiFlow(
        private val upstream: Flow<VodRecommendationViewModel.State>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // Each collection of this flow starts its own collection of upstream and converts each
            // state before it reaches the downstream collector.
            upstream.collect(VodsBindUiFlowCollector(collector))
        }

        private class VodsBindUiFlowCollector(
            private val downstream: FlowCollector<Boolean>
        ) : FlowCollector<VodRecommendationViewModel.State> {
            override suspend fun emit(value: VodRecommendationViewModel.State) {
                downstream.emit(value.isNoDataTextViewVisible)
            }
        }
    }
}
