/*
 * Rebuilds the recording player's rows from the view model's state, with emissions passed through
 * distinctValuesBy on the rows revision. Each emission first refreshes the per-recording focus
 * positions. It then commits a new list to the rows adapter: the controls row first, then one
 * entry per model row.
 */
package app.ui.bindings

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import timber.log.Timber as Logger
import app.model.ActionViewHolder
import app.model.FavoritesRowItem.DetailsRow as FavoritesDetailsRow
import app.model.FavoritesRowItem.RecommendationRow as FavoritesRecommendationRow
import app.model.ObservableValue
import eu.obvano.tv.fragments.RecordingPlayerFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

suspend fun RecordingPlayerFragment.collectRecommendationRows() {
    PlayerFlows.distinctValuesBy(viewModel.stateFlow.map { it.rows }) { it.revision }
        .collect { rows ->
            Logger.log("rows: ${rows.value}")
            // Maps each recommendation row id to a zero-based focus index, and a null focus
            // becomes 0; for example, focus 3 gives 2. If two rows share an id, the later row's
            // value is kept.
            playbackFragment.positionsByRecordingId = rows.value.filterIsInstance<FavoritesRecommendationRow>()
                .map { it.row.id to ((it.row.focus ?: 1) - 1) }.toMap().toMutableMap()

            playbackFragment.rowsAdapter.commitList(
                listOf(playbackFragment.presenter.controlsRow).plus((rows.value.map {
                    when (it) {
                        is FavoritesDetailsRow -> ObservableValue().apply {
                            // Details rows are passed on as an ObservableValue that holds their
                            // model.
                            setValue(it.model)
                        }
                        is FavoritesRecommendationRow -> ArrayObjectAdapter(playbackFragment.imageLoader.value).let { adapter ->
                            adapter.setItems(it.row.data.orEmpty(), null)
                            ActionViewHolder(it.row.type, HeaderItem(it.row.id, it.row.title), adapter)
                        }
                    }
                })), null
            )
        }
}
