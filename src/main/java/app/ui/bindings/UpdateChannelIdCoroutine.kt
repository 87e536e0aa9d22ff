package app.ui.bindings

import app.viewmodels.ChannelViewModel
import eu.obvano.tv.fragments.TvEventsFragment

/*
 * Sends the new channel id to the events fragment's view model.
 */
class UpdateChannelIdCoroutine(
    private val fragment: TvEventsFragment,
    private val channelId: Long
) {
    /**
     * Runs once per launch: each run sends exactly one UpdateChannelId carrying the id captured at
     * construction.
     */
    suspend fun invokeSuspend() {
        val viewModel = fragment.viewModelOf()
        viewModel.actions.send(
            ChannelViewModel.ChannelAction.UpdateChannelId(channelId)
        )
    }
}
