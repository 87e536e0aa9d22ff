/*
 * Toggles the detail screen's progress bar from the fragment's detail state. ProgressStateFlow
 * maps every HomeViewModel.State to its isProgressBarVisible flag by handing upstream values to a
 * ProgressStateFlowCollector that re-emits only that flag. bind collects the mapped flow through
 * PlayerFlows.wrap.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.ui.bindings

import android.view.View
import android.widget.ProgressBar
import app.viewmodels.HomeViewModel
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.VodDetailFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class VodDetailProgressBinder(
    private val fragment: VodDetailFragment,
) {

    suspend fun bind() {
        // The cached view is cast to ProgressBar on every value; true makes it VISIBLE and false
        // sets GONE, removing it from layout.
        PlayerFlows.wrap(ProgressStateFlow(upstream = fragment.detailState.stateFlow)).collect {
            (fragment.findCachedViewById(R.id.progressBar) as ProgressBar).visibility =
                if (it) View.VISIBLE else View.GONE
        }
    }

    // Maps each detail state to whether the progress bar is shown.
    class ProgressStateFlow(
        private val upstream: Flow<HomeViewModel.State>,
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(ProgressStateFlowCollector(downstream = collector))
        }

        class ProgressStateFlowCollector(
            private val downstream: FlowCollector<Boolean>,
        ) : FlowCollector<HomeViewModel.State> {

            override suspend fun emit(value: HomeViewModel.State) {
                // The whole state is dropped here, so downstream code sees nothing but this one
                // Boolean per state.
                downstream.emit(value.isProgressBarVisible)
            }
        }
    }
}
