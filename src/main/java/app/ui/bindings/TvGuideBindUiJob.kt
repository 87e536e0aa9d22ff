/*
 * Sends a Reset action to the channel list view model for every item emitted by
 * EventFlowHolder.events. The item itself is ignored.
 */
package app.ui.bindings

import app.player2.EventFlowHolder
import app.viewmodels.ChannelListViewModel
import eu.obvano.tv.fragments.TvGuideFragment
import kotlinx.coroutines.flow.collect

class TvGuideBindUiJob(private val fragment: TvGuideFragment) {
    suspend fun bindUi() {
        EventFlowHolder.events.collect {
            fragment.viewModel.actions.send(ChannelListViewModel.Action.Reset)
        }
    }
}
