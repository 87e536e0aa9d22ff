/*
 * Pushes the channels view model's card list into the grid fragment's adapter. The state flow is
 * mapped to a revisioned card list and passed through PlayerFlows.distinctUntilChangedBy, using
 * ChannelListSelector as the key. Each emitted list then goes to DiffObjectAdapter.submitList, and
 * observe suspends while collecting.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import app.model.ChannelCardModel
import app.player2.DiffObjectAdapter
import app.player2.Revisioned
import eu.obvano.tv.fragments.ChannelsFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

class ChannelsGridObserver(
    private val channelsFragment: ChannelsFragment
) {

    suspend fun observe() {
        PlayerFlows.distinctUntilChangedBy(
            channelsFragment.viewModel
                .stateFlow
                .map { it.cardModels },
            ChannelListSelector
        ).collect(object : FlowCollector<Revisioned<List<ChannelCardModel>>> {
            override suspend fun emit(value: Revisioned<List<ChannelCardModel>>) {
                // Only the list itself is submitted, and its revision is dropped here. The cast
                // throws if the grid's adapter is not a DiffObjectAdapter.
                DiffObjectAdapter.submitList(channelsFragment.gridFragment.adapter as DiffObjectAdapter<*>, value.value, null, 0)
            }
        })
    }

    // Lists are told apart by their revision only
    object ChannelListSelector : (Revisioned<List<ChannelCardModel>>) -> Any? {
        override fun invoke(it: Revisioned<List<ChannelCardModel>>): Any? {
            return it.revision
        }
    }
}
