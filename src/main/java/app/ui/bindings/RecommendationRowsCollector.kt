/*
 * Rebuilds the player's rows list from the player view model state. RowsFlow maps each PlayerState
 * to its revisioned rows through RowsCollector. invoke passes these through
 * PlayerFlows.distinctUntilChangedBy, keyed on revision, so rows are compared by revision rather
 * than by content. For each value it first stores per-row focus positions on rowsAdapter and then
 * commits a new list.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.ui.bindings

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import timber.log.Timber as Logger
import app.model.ActionViewHolder
import app.model.ObservableValue
import app.model.SearchRowItem
import app.player2.Revisioned
import app.viewmodels.PlayerViewModel2
import eu.obvano.tv.fragments.TvPlayerFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class RecommendationRowsCollector(private val fragment: TvPlayerFragment,
                                  private val rowsAdapter: TvPlaybackFragment) {
    class RowsCollector(
        val label: FlowCollector<Revisioned<List<SearchRowItem>>>
    ) : FlowCollector<PlayerViewModel2.PlayerState> {
        override suspend fun emit(value: PlayerViewModel2.PlayerState) = label.emit(value.rows)
    }

    class RowsFlow(private val upstream: Flow<PlayerViewModel2.PlayerState>) : Flow<Revisioned<List<SearchRowItem>>> {
        override suspend fun collect(collector: FlowCollector<Revisioned<List<SearchRowItem>>>) {
            upstream.collect(RowsCollector(collector))
        }
    }

    suspend operator fun invoke() {
        // A rows change that keeps the same revision is compared only by that revision.
        val upstream = PlayerFlows.distinctUntilChangedBy(RowsFlow(fragment.playerViewModel.stateFlow)) { it.revision }
        upstream.collect { revisioned ->
            Logger.debug("rows: %s", revisioned.value)
            val rows = revisioned.value
            // Initial focus position of each recommendation row, keyed by row id.
            rowsAdapter.positions =
                rows.filterIsInstance<SearchRowItem.RecommendationRow>()
                    .map { item ->
                        val value: Int? = item.row.focus
                        // Focus is shifted down by one, so a focus of 3 stores position 2 and a
                        // null focus stores 0. If two recommendation rows share an id, toMap keeps
                        // the position of the later row.
                        Pair(item.row.id, value?.minus(1) ?: 0)
                    }
                    .toMap()
                    .toMutableMap()
            // The list always starts with the playback controls row, followed by one entry per row
            // in the same order. A DetailsRow becomes an ObservableValue that holds its model, and
            // a RecommendationRow becomes an ActionViewHolder.
            rowsAdapter.rowsAdapter.commitList(
                listOf(rowsAdapter.playbackAdapter.controlsRow) +
                        rows.map { row ->
                            when (row) {
                                is SearchRowItem.DetailsRow -> ObservableValue().also { it.setValue(row.model) }
                                is SearchRowItem.RecommendationRow -> {
                                    val adapter = ArrayObjectAdapter(rowsAdapter.imageLoader)
                                    // Null data becomes an empty list, so the adapter is always
                                    // given a list.
                                    adapter.setItems(row.row.data ?: listOf<Any>(), null)
                                    val header = HeaderItem(row.row.id, row.row.title)
                                    ActionViewHolder(row.row.type, header, adapter)
                                }
                            }
                        }
            , null)
        }
    }
}
