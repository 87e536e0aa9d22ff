/*
 * Watches the settings' internet flow and, on every value, true or false alike, cancels the
 * fragment's pending refresh runnable, sends a Refresh for the fragment's channel type to the
 * channels view model, then posts the runnable again. invoke suspends for as long as the flow
 * keeps collecting.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import app.device.NetworkMonitor
import eu.obvano.tv.fragments.ChannelsFragment
import kotlinx.coroutines.flow.FlowCollector
import app.viewmodels.MainMenuViewModel

class ChannelsBindUiCoroutine2(
    private val fragment: ChannelsFragment
) {

    suspend fun invoke() {
        val internetFlow = fragment.settings.internetFlow
        internetFlow.collect(ChannelsCollector())
    }

    private inner class ChannelsCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // Removing before posting means repeated emissions leave only one pending post of the
            // runnable instead of stacking them.
            fragment.getRefreshHandler().removeCallbacks(fragment.refreshRunnable)
            val viewModel = ChannelsFragment.getViewModel(fragment)
            val actions = viewModel.actions
            actions.send(
                MainMenuViewModel.MainMenuAction.Refresh(
                    channelType = ChannelsFragment.getChannelType(fragment)
                )
            )
            // Schedule the next refresh one minute from now
            fragment.getRefreshHandler().postDelayed(fragment.refreshRunnable, 60000L)
        }
    }
}
