package app.ui.bindings

import eu.obvano.tv.fragments.EventDetailFragment
import app.viewmodels.PlayerViewModel4 as EventDetailViewModel

/**
 * Sends one refresh action to the event detail view model and returns; it collects nothing.
 */
object EventDetailRefreshCollector2 {

    suspend fun collect(fragment: EventDetailFragment) {
        // The fragment's static field is read, but its value is not used.
        val zeroValue = EventDetailFragment.ZERO_VALUE
        val actions = fragment.viewModel.actions
        // Suspends until the actions channel accepts the action.
        actions.send(EventDetailViewModel.PlayerAction.RefreshAction)
    }
}
