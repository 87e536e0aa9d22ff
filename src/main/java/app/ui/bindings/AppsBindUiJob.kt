package app.ui.bindings

import app.player2.EventFlowHolder
import app.viewmodels.AppsViewModel as VodDetailViewModel
import eu.obvano.tv.fragments.AppsFragment
import kotlinx.coroutines.flow.collect

/**
 * Requests an apps reload for each event on the shared event flow; the event value itself is
 * ignored.
 */
class AppsBindUiJob(
    val fragment: AppsFragment,
    ) {

    suspend fun invokeSuspend() {
        val localSharedFlow = EventFlowHolder.events
        localSharedFlow.collect {
            // Suspends until the action is accepted, so the next event is collected only after
            // that.
            fragment.viewModel.actions.emit(VodDetailViewModel.Action.Load)
        }
    }
}
