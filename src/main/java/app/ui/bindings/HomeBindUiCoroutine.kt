/*
 * Turns the recommendation view model's state into Leanback rows on the home screen. HomeMapFlow
 * pulls the revisioned row list out of each state, and PlayerFlows.distinctBy keys on the revision
 * given by RecommendationListExtractor. The collector then builds one ActionViewHolder per row,
 * each with its own ArrayObjectAdapter and HeaderItem, and commits the whole list to the rows
 * fragment's adapter.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import app.player2.Revisioned
import eu.obvano.data.model.RecommendationRow
import eu.obvano.tv.fragments.HomeFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model.ActionViewHolder
import app.viewmodels.RecommendationViewModel

class HomeBindUiCoroutine(
    private val fragment: HomeFragment
) {

    suspend fun invoke() {
        val viewModel = HomeFragment.getViewModel(fragment)
        val stateFlow = viewModel.stateFlow
        val mapFlow = HomeMapFlow(stateFlow)
        // Only rows with a new revision are passed on
        val distinctFlow = PlayerFlows.distinctBy(mapFlow, RecommendationListExtractor)
        distinctFlow.collect(object : FlowCollector<Revisioned<List<RecommendationRow>>> {
            override suspend fun emit(value: Revisioned<List<RecommendationRow>>) {
                val rowsFragment = fragment.rowsFragment
                val rows = value.value
                // The rows fragment must already have an adapter when the first value arrives, or
                // the !! throws.
                val adapter = rowsFragment.adapter!!
                val size = rows.size
                // Presized to the row count, since exactly one holder is added per row.
                val list = ArrayList<ActionViewHolder>(size)
                for (row in rows) {
                    // The same object serves as the presenter argument for every row's adapter.
                    val rowFragment = rowsFragment.viewModel!!
                    val adapter2 = androidx.leanback.widget.ArrayObjectAdapter(rowFragment)
                    // A row with null data still gets a header and an empty adapter rather than
                    // being skipped.
                    val items = row.data ?: listOf()
                    // A null diff callback makes the adapter replace its contents without diffing.
                    adapter2.setItems(items, null)
                    val header = androidx.leanback.widget.HeaderItem(row.id, row.title)
                    val holder = ActionViewHolder(row.type, header, adapter2)
                    list.add(holder)
                }
                // The new list replaces all rows in one call, so rows missing from this revision
                // disappear.
                adapter.commitList(list, null)
            }
        })
    }

    /**
     * Two values count as the same when their revisions are equal, whatever their row contents.
     */
    object RecommendationListExtractor : (Revisioned<*>) -> Any? {
        override fun invoke(revisioned: Revisioned<*>): Any {
            return revisioned.revision
        }
    }

    /**
     * Maps each state to its rows field one for one, in the collecting coroutine, without
     * buffering.
     */
    private class HomeMapFlow(
        private val flow: Flow<RecommendationViewModel.State>
    ) : Flow<Revisioned<List<RecommendationRow>>> {

        override suspend fun collect(collector: FlowCollector<Revisioned<List<RecommendationRow>>>) {
            val mapCollector = HomeMapCollector(collector)
            flow.collect(mapCollector)
        }

        private class HomeMapCollector(
            private val collector: FlowCollector<Revisioned<List<RecommendationRow>>>
        ) : FlowCollector<RecommendationViewModel.State> {

            override suspend fun emit(value: RecommendationViewModel.State) {
                val rows = value.rows
                // emit suspends until the downstream collector has built and committed the rows.
                collector.emit(rows)
            }
        }
    }
}
