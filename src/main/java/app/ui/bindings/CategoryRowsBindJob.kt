/*
 * Keeps the category detail rows in step with the view model by turning each emitted row list into
 * adapter items and committing them to the rows fragment's adapter. The focus positions of the
 * recommendation rows are stored in pendingPositions, keyed by row id, before the new list is
 * committed. Details rows become an ObservableValue that holds their model. Recommendation rows
 * become an ActionViewHolder with a header and their own item adapter.
 */
package app.ui.bindings

import app.model.ActionViewHolder
import app.model.BrowseRowItem
import app.model.ObservableValue
import androidx.leanback.widget.ArrayObjectAdapter as ChannelGridAdapter
import androidx.leanback.widget.HeaderItem as RecordingRowHeader
import eu.obvano.tv.fragments.CategoryDetailFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

class CategoryRowsBindJob(
    private val fragment: CategoryDetailFragment,
) {
    suspend fun invokeSuspend() {
        fragment.viewModel.stateFlow
            .map { it.rows }
            .collect { rows: List<BrowseRowItem> ->
                // Row id to its focus position, shifted down by one (0 when unset)
                fragment.rowsFragment.pendingPositions =
                    rows
                        .filterIsInstance<BrowseRowItem.RecommendationRow>()
                        .map { row ->
                            row.row.id to (row.row.focus?.let { it - 1 } ?: 0)
                        }
                        .toMap()
                        .toMutableMap()
                // The rows fragment's adapter must already be set when the first state arrives,
                // because the !! throws otherwise; a row whose focus is 3 was stored above as 2.
                val adapter = fragment.rowsFragment.adapter!!
                val items = rows.map { row ->
                    when (row) {
                        is BrowseRowItem.DetailsRow -> {
                            ObservableValue().apply {
                                value = row.model
                            }
                        }

                        is BrowseRowItem.RecommendationRow -> {
                            val gridAdapter = ChannelGridAdapter(fragment.rowsFragment.viewModel!!)
                            // A row whose data is null still appears, with an empty item list.
                            gridAdapter.setItems(row.row.data ?: emptyList<Any>(), null)
                            ActionViewHolder(
                                row.row.type,
                                RecordingRowHeader(row.row.id, row.row.title),
                                gridAdapter,
                            )
                        }
                    }
                }
                adapter.commitList(items, null)
            }
    }
}
