/*
 * Binds the main-menu view model's channel card list to the channel grid. The menu state flow is
 * wrapped in ChannelsStateFlow, which turns each MainMenuState into its revisioned cardModels.
 * That flow goes through distinct with ChannelsStateMapper as the key, and each value that gets
 * through is handed to the grid's rows adapter.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.ui.bindings

import app.model.ChannelCardModel
import app.player2.Revisioned
import app.viewmodels.MainMenuViewModel
import eu.obvano.tv.fragments.ChannelSelectionRunnable
import eu.obvano.tv.fragments.TvChannelsFragment
import eu.obvano.tv.player.distinct
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class ChannelsBindUiCollector2(
    private val fragment: TvChannelsFragment,
) {
    /**
     * Suspends for as long as the upstream state flow is collected, and updates the adapter from
     * whichever coroutine context calls it.
     */
    suspend fun bindChannels() {
        fragment.menuViewModel
            .stateFlow
            .let(::ChannelsStateFlow)
            .distinct(ChannelsStateMapper)
            .collect { state ->
                fragment.gridFragment.also {
                    // Each re-bind creates a new ChannelSelectionRunnable tied to the same grid
                    // fragment.
                    it.rowsAdapter.setChannels(
                        state.value,
                        ChannelSelectionRunnable(it)
                    )
                }
            }
    }

    // Key for dropping repeated emissions: the list is only re-bound when its revision changes.
    object ChannelsStateMapper : Function1<Revisioned<List<ChannelCardModel>>, Int> {
        /**
         * Only the revision number is read, so the list contents play no part in the key.
         */
        override fun invoke(p1: Revisioned<List<ChannelCardModel>>): Int = p1.revision
    }

    /**
     * Each collect call starts its own collection of the wrapped state flow. It forwards exactly
     * one value per upstream state, with no buffering or filtering.
     */
    class ChannelsStateFlow(
        private val flow: Flow<MainMenuViewModel.MainMenuState>,
    ) : Flow<Revisioned<List<ChannelCardModel>>> {
        override suspend fun collect(collector: FlowCollector<Revisioned<List<ChannelCardModel>>>) {
            flow.collect(ChannelsStateFlowCollector(collector))
        }

        class ChannelsStateFlowCollector(
            private val collector: FlowCollector<Revisioned<List<ChannelCardModel>>>,
        ) : FlowCollector<MainMenuViewModel.MainMenuState> {
            override suspend fun emit(value: MainMenuViewModel.MainMenuState) {
                // The Revisioned wrapper is passed on unchanged, so the revision the key reads is
                // the one the view model set.
                collector.emit(value.cardModels)
            }
        }
    }
}
