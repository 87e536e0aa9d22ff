/*
 * Each event from EventFlowHolder restarts the channel refresh cycle: the pending refresh timer is
 * cancelled, a Refresh action for this fragment's channel type is sent, and the timer is armed
 * again.
 */
package app.ui.bindings

import app.player2.EventFlowHolder
import app.viewmodels.MainMenuViewModel.MainMenuAction
import eu.obvano.tv.fragments.ChannelsFragment
import kotlinx.coroutines.flow.collect

internal suspend fun ChannelsFragment.collectRefreshEvents() {
    EventFlowHolder.events.collect {
        // Cancelling first means repeated events restart the delay instead of stacking extra
        // posts.
        refreshHandler.removeCallbacks(refreshRunnable)
        channelsViewModel.actions.send(
            MainMenuAction.Refresh(
                channelType = this@collectRefreshEvents.channelType
            )
        )
        refreshHandler.postDelayed(refreshRunnable, 60000)// every minute
    }
}
