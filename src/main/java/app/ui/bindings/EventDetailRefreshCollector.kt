/*
 * Forwards each EventFlowHolder.events emission to the event detail view model as a RefreshAction,
 * ignoring the emitted value itself.
 */
package app.ui.bindings

import app.player2.EventFlowHolder
import app.viewmodels.PlayerViewModel4 as EventDetailViewModel
import kotlinx.coroutines.flow.collect
import eu.obvano.tv.fragments.EventDetailFragment

class EventDetailRefreshCollector(private val fragment: EventDetailFragment) {

    suspend fun collect() {
        EventFlowHolder.events.collect {
            fragment.viewModel.actions.send(EventDetailViewModel.PlayerAction.RefreshAction)
        }
    }
}
