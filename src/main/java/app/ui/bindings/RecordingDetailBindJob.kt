/*
 * Collects the recording view model's state and rebuilds the detail screen's rows on every
 * emission. RecordingDetailFlow reduces each state to its row list. The collector then refreshes
 * the rows fragment's saved focus positions and builds one adapter item per row. Details rows
 * become an ObservableValue holding the model. Recommendation rows become an ActionViewHolder with
 * a header and its own item adapter. The whole list is committed at once, so each state replaces
 * the previous rows.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import app.model.ActionViewHolder
import app.model.FavoritesRowItem
import app.model.ObservableValue
import app.viewmodels.PlayerViewModel
import eu.obvano.tv.fragments.RecordingDetailFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class RecordingDetailBindJob(
    private val fragment: RecordingDetailFragment
) {
    suspend operator fun invoke() {
        RecordingDetailFlow(
            fragment.recordingViewModel
                .stateFlow
        ).collect {
            // The positions map is rebuilt from scratch on each state. A row's focus is shifted
            // down by one, so focus 3 gives position 2, and a null focus gives 0. Duplicate row
            // ids keep the last entry, as toMap does.
            val rowsFragment = fragment.rowsFragment

            // Focus position of each recommendation row, keyed by row id
            rowsFragment.rowPositions =
                it.filterIsInstance<FavoritesRowItem.RecommendationRow>()
                    .map { rowItem ->
                        Pair(
                            rowItem.row.id,
                            rowItem.row.focus?.let { focus -> focus - 1 } ?: 0
                        )
                    }
                    .toMap()
                    .toMutableMap()

            // Throws NullPointerException if the rows fragment has no adapter when a state
            // arrives.
            val adapter = rowsFragment.adapter!!
            // Rows map one to one and keep their order. Each recommendation row gets a fresh
            // ArrayObjectAdapter over its data, and null data gives an empty row.
            val items = it.map { row ->
                when (row) {
                    is FavoritesRowItem.DetailsRow -> ObservableValue().apply {
                        value = row.model
                    }
                    is FavoritesRowItem.RecommendationRow -> ActionViewHolder(
                        row.row.type,
                        HeaderItem(row.row.id, row.row.title),
                        ArrayObjectAdapter(rowsFragment.viewModel!!).also { adapter->
                            adapter.setItems(row.row.data.orEmpty(), null)
                        }
                    )
                }
            }
            // The whole list is committed in one call, after the focus map above has already been
            // replaced.
            adapter.commitList(items, null)
        }
    }

    /**
     * Each collect starts a new collection of the upstream state flow and forwards only the rows
     * of each state.
     */
    class RecordingDetailFlow(
        private val upstream: Flow<PlayerViewModel.State>
    ) : Flow<List<FavoritesRowItem>> {

        override suspend fun collect(collector: FlowCollector<List<FavoritesRowItem>>) {
            upstream.collect(
                RecordingDetailFlowEmitter(collector)
            )
        }

        class RecordingDetailFlowEmitter(
            private val downstream: FlowCollector<List<FavoritesRowItem>>
        ) : FlowCollector<PlayerViewModel.State> {
            /**
             * Forwards the rows of every state, even unchanged ones, so the collector rebuilds the
             * adapter on each upstream emission.
             */
            override suspend fun emit(value: PlayerViewModel.State) {
                downstream.emit(value.rows)
            }
        }
    }
}
