/*
 * Fills the search screen's rows from the recommendation view model. RecommendationFlow maps each
 * state to its revisioned row list, which passes through distinctBy. Each list that gets through
 * becomes ActionViewHolder rows, which are committed to the support fragment's adapter.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import eu.obvano.data.model.RecommendationRow
import eu.obvano.tv.fragments.SearchFragment
import eu.obvano.tv.player.distinctBy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import app.model.ActionViewHolder
import app.player2.Revisioned
import app.viewmodels.RecommendationViewModel2

class SearchRowsBinder(private val fragment: SearchFragment) {

    suspend fun bind() {
        val source = RecommendationFlow(fragment.viewModel.stateFlow)
        // The distinctBy key is the row list itself, not the Revisioned wrapper around it.
        source
            .distinctBy { revisioned: Revisioned<List<RecommendationRow>> -> revisioned.value }
            .collect { revisioned: Revisioned<List<RecommendationRow>> ->
                val rows = revisioned.value
                // Inside this block the lambda parameter shadows the outer fragment and refers to
                // the support fragment. Its adapter and searchViewModel are forced non-null with
                // !!, so both must be set before the first emission.
                fragment.supportFragment.also { fragment ->
                    fragment.adapter!!.commitList(rows.map { row ->
                        ActionViewHolder(
                            row.type,
                            HeaderItem(row.id, row.title),
                            ArrayObjectAdapter(fragment.searchViewModel!!).apply {
                                // A row whose data is null becomes an empty adapter instead of
                                // failing.
                                setItems(row.data.orEmpty(), null)
                            }
                        )
                    }, null)
                }
            }
    }

    private class RecommendationFlow(private val source: Flow<RecommendationViewModel2.State>) : Flow<Revisioned<List<RecommendationRow>>> {
        override suspend fun collect(collector: FlowCollector<Revisioned<List<RecommendationRow>>>) {
            source.collect(RecommendationFlowCollector(collector))
        }

        private class RecommendationFlowCollector(private val collector: FlowCollector<Revisioned<List<RecommendationRow>>>) : FlowCollector<RecommendationViewModel2.State> {
            override suspend fun emit(value: RecommendationViewModel2.State) {
                collector.emit(value.rows)
            }
        }
    }

}
