/*
 * Shows or hides the category screen's progress bar from the view model's state stream.
 * LoadingStateFlow maps each state to its isProgressBarVisible flag by wrapping the downstream
 * collector. The result passes through PlayerFlows.distinctUntilChanged before the collector
 * toggles the bar.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.ui.bindings

import android.view.View
import android.widget.ProgressBar
import app.viewmodels.CategoryDetailViewModel
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.CategoryDetailFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CategoryLoadingBinder(
    private val fragment: CategoryDetailFragment
) {

    suspend fun bind() {
        PlayerFlows.distinctUntilChanged(
            LoadingStateFlow(
                fragment.viewModel.stateFlow
            )
        ).collect(object : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                // The view is looked up on every emission, so requireView throws if a state
                // arrives after the fragment's view is gone. Here true gives VISIBLE and false
                // gives GONE, which also removes the bar from layout.
                val progressBar = fragment.requireView().findViewById<ProgressBar>(R.id.progressBar)
                progressBar.visibility = if (value) View.VISIBLE else View.GONE
            }
        })
    }

    /**
     * Each collection of this flow starts its own upstream collection, and each state yields
     * exactly one Boolean. For example, a state with isProgressBarVisible true emits true.
     */
    private class LoadingStateFlow(
        private val upstream: Flow<CategoryDetailViewModel.State>
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(LoadingStateCollector(collector))
        }

        private class LoadingStateCollector(
            private val downstream: FlowCollector<Boolean>
        ) : FlowCollector<CategoryDetailViewModel.State> {
            override suspend fun emit(value: CategoryDetailViewModel.State) {
                downstream.emit(value.isProgressBarVisible)
            }
        }
    }

}
