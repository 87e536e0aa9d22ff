/*
 * Rebuilds the apps screen rows each time the view model publishes rows with a new revision. Each
 * row gets its own adapter, built on the fragment's shared rows presenter and bound to that row's
 * data. The row also gets a header with the row id and a title chosen by its category. The full
 * list is then submitted to the rows adapter in one call.
 */
package app.ui.bindings

import eu.obvano.data.model.AppCategory as RowType
import androidx.leanback.widget.ArrayObjectAdapter as ChannelGridAdapter
import androidx.leanback.widget.HeaderItem as RecordingRowHeader
import androidx.leanback.widget.ListRow as RowItem
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.AppsFragment
import eu.obvano.tv.player.distinctBy
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

internal suspend fun AppsFragment.bindUi() {
    // Rows are compared by revision, not by content, so content changes only show up when the
    // revision changes.
    viewModel.stateFlow.map { it.rows }.distinctBy { it.revision }.collect { revisioned ->
        val rows = rowsFragment.rowsAdapter.value
        rows.submitList(revisioned.value.map { row ->
            ChannelGridAdapter(rowsFragment.rowsPresenter.value).also { adapter ->
                adapter.bind(row.data, null)
            }.let { adapter ->
                RowItem(
                    RecordingRowHeader(
                        row.id,
                        when (row.type) {
                            // The when has no else branch, so a new category needs a title here.
                            RowType.MyApps -> rowsFragment.resources.getString(R.string.section_my_apps)
                            RowType.GoogleApps -> rowsFragment.resources.getString(R.string.label_google_apps)
                            RowType.OtherApps -> rowsFragment.resources.getString(R.string.label_other_apps)
                            RowType.Games -> rowsFragment.resources.getString(R.string.label_games)
                        }
                    ),
                    adapter
                )
            }
        })
    }
}
