@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import android.view.View
import android.widget.ProgressBar
import app.viewmodels.AppsViewModel as VodDetailViewModel
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.AppsFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class AppsProgressBinding(private val fragment: AppsFragment) {
    /**
     * Collects until cancelled, showing or hiding the progress bar from the apps state flag.
     */
    suspend operator fun invoke() = fragment.viewModel.stateFlow
        .let(::AppsProgressFlow)
        .let(PlayerFlows::wrap)
        .collect {
            (fragment.findCachedViewById(R.id.progressBar) as ProgressBar).let { pb ->
                pb.visibility = if (it) View.VISIBLE else View.GONE
            }
        }

    /**
     * Maps each apps state to its progress-bar visibility flag, one emission per state.
     */
    class AppsProgressFlow(private val source: StateFlow<VodDetailViewModel.State>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect {
                collector.emit(it.isProgressBarVisible)
            }
        }
    }
}
