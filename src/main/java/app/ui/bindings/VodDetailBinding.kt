/*
 * For every event collected from EventFlowHolder.events, sends a new Refresh action to the detail
 * state's actions while collection runs.
 */
package app.ui.bindings

import app.player2.EventFlowHolder
import app.viewmodels.HomeViewModel
import eu.obvano.tv.fragments.VodDetailFragment
import kotlinx.coroutines.flow.collect

class VodDetailBinding(private val fragment: VodDetailFragment) {
    suspend operator fun invoke() = EventFlowHolder.events.collect {
        fragment.detailState.actions.send(HomeViewModel.Action.Refresh())
    }
}
