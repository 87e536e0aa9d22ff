/*
 * Rebuilds the VOD player's rows adapter from the player state. VodRowsFlow maps each state to its
 * revisioned rows result, distinctUntilChangedBy receives RowResultExtractor so results are keyed
 * by revision, and each collected result resets the playback fragment's focus positions and
 * commits a new row list. The controls row always comes first, followed by one row per model row
 * in the same order.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import timber.log.Timber as Logger
import kotlinx.coroutines.flow.collect
import app.model.ActionViewHolder
import app.model.HomeRowItem
import app.model.HomeRowItem.DetailsRow as HomeDetailsRow
import app.model.HomeRowItem.RecommendationRow as HomeRecommendationRow
import app.model.ObservableValue
import app.player2.Revisioned as Res
import app.viewmodels.VodPlayerViewModel
import eu.obvano.tv.fragments.VodPlayerFragment
import eu.obvano.tv.player.distinctUntilChangedBy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VodPlayerRowsBinder(private val fragment: VodPlayerFragment) {
    suspend operator fun invoke() {
        fragment.playerViewModel.stateFlow
            .run(::VodRowsFlow)
            .distinctUntilChangedBy(RowResultExtractor)
            .collect { result ->
                val rows = result.value.orEmpty()
                Logger.debug("rows: %s", rows)
                fragment.playbackFragment.run {
                    // Maps each recommendation row id to its focus minus one, or 0 when focus is
                    // null; for example, a focus of 3 gives position 2. When ids repeat, toMap
                    // keeps the last one.
                    positions = rows
                        .filterIsInstance<HomeRecommendationRow>()
                        .map { it.row.id to (it.row.focus?.let { focus -> focus - 1 } ?: 0) }
                        .toMap()
                        .toMutableMap()

                    val pre = listOf(vodAdapter.controlsRow)
                    val post = rows.map { row ->
                        when (row) {
                            is HomeDetailsRow -> ObservableValue().also { it.setValue(row.model) }
                            is HomeRecommendationRow -> ActionViewHolder(
                                row.row.type,
                                HeaderItem(row.row.id, row.row.title),
                                ArrayObjectAdapter(dataSource.value).also {
                                    // Null data yields an empty row.
                                    it.setItems(row.row.data.orEmpty(), null)
                                }
                            )
                        }
                    }

                    rowsAdapter.commitList(pre + post, null)
                }
            }
    }

    // Maps each player state to its rows result.
    private class VodRowsFlow(
        private val upstream: Flow<VodPlayerViewModel.State>,
    ) : Flow<Res<List<HomeRowItem>?>> {
        override suspend fun collect(collector: FlowCollector<Res<List<HomeRowItem>?>>) {
            upstream.collect(VodRowsFlowCollector(collector))
        }

        private class VodRowsFlowCollector(
            private val downstream: FlowCollector<Res<List<HomeRowItem>?>>,
        ) : FlowCollector<VodPlayerViewModel.State> {
            override suspend fun emit(value: VodPlayerViewModel.State) {
                downstream.emit(value.rows)
            }
        }
    }

    // Results are compared by revision only.
    private object RowResultExtractor : (Res<List<HomeRowItem>?>) -> Any? {
        /**
         * Only the revision becomes the key, so the row list itself is not part of the comparison.
         */
        override fun invoke(value: Res<List<HomeRowItem>?>): Any = value.revision
    }
}
