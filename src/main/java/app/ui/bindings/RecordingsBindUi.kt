/*
 * Turns the recordings view model's revisioned report rows into the rows fragment's list.
 * RecordingsRowFlow narrows each state to its rows through RecordingsRowFlowCollector, and
 * PlayerFlows.distinctUntilChangedBy keys that stream on the revision that RecordingsSelector
 * picks. bindUi then maps each row to an adapter item and commits the whole list at once.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import app.model.ObservableValue
import app.model.ActionViewHolder as RecordingsListRow
import app.model.ReportRowItem
import app.player2.Revisioned
import app.viewmodels.RecordingsViewModel
import eu.obvano.tv.fragments.RecordingsFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect

class RecordingsBindUi(private val fragment: RecordingsFragment) {
    suspend fun bindUi() {
        PlayerFlows.distinctUntilChangedBy(RecordingsRowFlow(fragment.viewModel.stateFlow), RecordingsSelector).collect { rows ->
            val rowsFragment = fragment.rowsFragment
            val list = rows.value
            // rowsAdapter and presenter are asserted non-null, so both must be set on the rows
            // fragment before the first list arrives.
            val rowsAdapter = rowsFragment.rowsAdapter!!
            val items = list.map {
                // The when covers both row kinds: a header becomes an ObservableValue holding its
                // report, and a recordings row becomes a list row with its own fresh content
                // adapter.
                when (it) {
                    is ReportRowItem.HeaderRow -> ObservableValue().apply { setValue(it.report) }
                    is ReportRowItem.RecordingsRow -> {
                        val contentAdapter = ArrayObjectAdapter(rowsFragment.presenter!!)
                        // A row whose data is null is shown as an empty row.
                        contentAdapter.setItems(it.row.data ?: emptyList<Any>(), null)
                        val row = it.row
                        RecordingsListRow(row.type, HeaderItem(row.id, row.title), contentAdapter)
                    }
                }
            }
            rowsAdapter.commitList(items, null)
        }
    }

    class RecordingsRowFlowCollector(private val collector: FlowCollector<Revisioned<List<ReportRowItem>>>) : FlowCollector<RecordingsViewModel.State> {
        override suspend fun emit(value: RecordingsViewModel.State) = collector.emit(value.rows)
    }

    class RecordingsRowFlow(private val flow: StateFlow<RecordingsViewModel.State>) : Flow<Revisioned<List<ReportRowItem>>> {
        override suspend fun collect(collector: FlowCollector<Revisioned<List<ReportRowItem>>>) {
            flow.collect(RecordingsRowFlowCollector(collector))
        }
    }

    object RecordingsSelector : Function1<Revisioned<List<ReportRowItem>>, Any?> {
        override fun invoke(p1: Revisioned<List<ReportRowItem>>) = p1.revision
    }
}
