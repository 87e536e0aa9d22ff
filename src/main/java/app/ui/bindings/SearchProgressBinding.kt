/*
 * Shows or hides the search progress bar from the recommendation view model's state. invoke wraps
 * the state flow in SearchProgressFlow, which maps each state to a flag, and passes the result
 * through PlayerFlows.wrap. It sets the bar to VISIBLE or GONE for each value and suspends until
 * cancelled.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import android.view.View
import android.widget.ProgressBar
import app.viewmodels.RecommendationViewModel2 as RecommendationViewModel
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.SearchFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect

class SearchProgressBinding(private val fragment: SearchFragment) {
    suspend operator fun invoke() = fragment.viewModel.stateFlow
        .let(::SearchProgressFlow)
        .let(PlayerFlows::wrap)
        .collect {
            (fragment.findCachedViewById(R.id.progressBar) as ProgressBar).let { pb ->
                pb.visibility = if (it) View.VISIBLE else View.GONE
            }
        }

    /**
     * Each collected state yields exactly one Boolean.
     */
    class SearchProgressFlow(private val source: StateFlow<RecommendationViewModel.State>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect {
                collector.emit(it.isProgressBarVisible)
            }
        }
    }
}
