/*
 * Collects EventFlowHolder.events and sends a LoadAction to the home fragment's recommendation
 * view model for each event, suspending for as long as that flow keeps emitting.
 */
package app.ui.bindings

import eu.obvano.tv.fragments.HomeFragment
import kotlinx.coroutines.flow.collect
import app.player2.EventFlowHolder
import app.viewmodels.RecommendationViewModel

class HomeBindUiJob(
    private val fragment: HomeFragment
) {

    suspend fun invokeSuspend() {
        // The event value is ignored; only its arrival triggers a reload.
        EventFlowHolder.events.collect {
            val viewModel = HomeFragment.getViewModel(fragment)
            viewModel.actions.send(RecommendationViewModel.RecommendationAction.LoadAction)
        }
    }
}
