/*
 * Mirrors the VOD detail state's rows into the detail screen's rows fragment. Each emitted row
 * list replaces the rows fragment's focus positions and is committed to its adapter. Details rows
 * are wrapped in an ObservableValue, and recommendation rows are built into a header plus an item
 * adapter.
 */
package app.ui.bindings

import app.model.ActionViewHolder
import app.model.HomeRowItem
import app.model.ObservableValue
import eu.obvano.tv.fragments.VodDetailFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import androidx.leanback.widget.ArrayObjectAdapter as ChannelGridAdapter
import androidx.leanback.widget.HeaderItem as RecordingRowHeader

class VodDetailBindUiCollector(val fragment: VodDetailFragment) {
    suspend inline fun bindUi() {
        val stateFlow = fragment.detailState.stateFlow
        val flow = stateFlow.map {
            it.rows
        }
        flow.collect {
            // Focus positions are kept only for recommendation rows. For example, focus 3 gives
            // position 2, and a row without a focus starts at 0.
            with(fragment.rowsFragment) {
                // row id -> zero-based focus position
                rowPositions = it.filterIsInstance<HomeRowItem.RecommendationRow>().map { row ->
                    row.row.id to (row.row.focus?.minus(1) ?: 0)
                }.toMap().toMutableMap()

                // The adapter and the view model are dereferenced with !!, so both must be set
                // before the first emission. Each emission commits the whole row list again.
                adapter!!.commitList(
                    it.map { rowItem ->
                        when (rowItem) {
                            is HomeRowItem.DetailsRow -> {
                                ObservableValue().apply {
                                    value = rowItem.model
                                }
                            }

                            is HomeRowItem.RecommendationRow -> {
                                ActionViewHolder(
                                    rowItem.row.type,
                                    /* header = */ RecordingRowHeader(
                                        /* id = */ rowItem.row.id,
                                        /* name = */ rowItem.row.title,
                                    ),
                                    /* adapter = */ ChannelGridAdapter(viewModel!!)
                                        .apply {
                                            // Missing data gives an empty row instead of failing.
                                            val items = rowItem.row.data ?: emptyList()
                                            setItems(items, null)
                                        },
                                )
                            }
                        }
                    }, null
                )
            }
        }
    }
}
