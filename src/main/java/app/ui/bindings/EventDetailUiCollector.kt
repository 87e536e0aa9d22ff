/*
 * Rebuilds the event detail rows each time the player view model's state reaches the collector.
 * EventRowsFlow narrows the state to its rows. The recommendation rows' focus positions are
 * recorded on the rows fragment, and every row is mapped to a leanback item and committed to the
 * fragment's adapter. No distinct-until-changed step sits in between, so a repeated state is
 * rebuilt as well.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import app.model.ActionViewHolder
import app.model.ObservableValue
import app.model.SearchRowItem
import app.viewmodels.PlayerViewModel4
import eu.obvano.tv.fragments.EventDetailFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class EventDetailUiCollector(private val fragment: EventDetailFragment) {

   suspend  fun invoke(): Unit {
        val stateFlow = fragment.viewModel.stateFlow

        val flow = EventRowsFlow(stateFlow)

        // rowIndexes is replaced whole before the adapter changes. A focus of 3 is stored as 2 and
        // a missing focus as 0. If two recommendation rows share an id, the later one wins.
        flow.collect { rows ->

            val rowsFragment = fragment.rowsFragment

            // Recommendation row id to its zero-based focus position
            rowsFragment.rowIndexes = rows.filterIsInstance<SearchRowItem.RecommendationRow>()
                .map { row ->
                    Pair(row.row.id, (row.row.focus ?: 1)-1)
                }
                .toMap()
                .toMutableMap()

            rowsFragment.adapter!!.commitList(rows.map { row ->
                when (row) {
                    is SearchRowItem.DetailsRow -> {
                        ObservableValue().apply {
                            setValue(row.model)
                        }
                    }

                    is SearchRowItem.RecommendationRow -> {
                        // Recommendation rows keep their type, id and title, and their cards use
                        // the rows fragment's viewModel as presenter. A null adapter or viewModel
                        // makes the !! throw NullPointerException.
                        ActionViewHolder(
                            row.row.type,
                            HeaderItem(
                                row.row.id,
                                row.row.title
                            ),
                            ArrayObjectAdapter(
                                rowsFragment.viewModel!!
                            ).apply {
                                // Null data gives an empty card list, so the row is still built
                                // with its header.
                                setItems(
                                    row.row.data ?: emptyList<Any>(),
                                    null
                                )
                            }
                        )
                    }
                }
            }, null)
        }
    }

    private class EventRowsFlow(private val flow: Flow<PlayerViewModel4.State>) :
        Flow<List<SearchRowItem>> {
        override suspend fun collect(collector: FlowCollector<List<SearchRowItem>>) {
            flow.collect(EventRowsFlowCollector(collector))
        }


        private class EventRowsFlowCollector(private val collector: FlowCollector<List<SearchRowItem>>) :
            FlowCollector<PlayerViewModel4.State> {

            override suspend fun emit(value: PlayerViewModel4.State) {
                collector.emit(value.rows)
            }
        }
    }
}
