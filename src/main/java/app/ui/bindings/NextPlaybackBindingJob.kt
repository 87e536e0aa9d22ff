/*
 * Each time the rows revision changes, this stops the fragment's countdown and wraps the rows in
 * one list row for the rows adapter. The countdown restarts only through the commit callback, once
 * commitList has applied the new list.
 */
package app.ui.bindings

import eu.obvano.tv.fragments.NextPlaybackItemsFragment
import eu.obvano.tv.player.distinctUntilChangedBy
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import androidx.leanback.widget.ArrayObjectAdapter as ChannelGridAdapter
import androidx.leanback.widget.ListRow as ChannelGridRow

suspend fun NextPlaybackBindingJob(fragment: NextPlaybackItemsFragment) {
    fragment.viewModel.stateFlow
        .map { it.rows }
        .distinctUntilChangedBy { it.revision }
        .collect { rows ->
            fragment.countdownTimer.cancel()
            val commit = Runnable { fragment.countdownTimer.start() }
            with(fragment.rowsFragment) {
                val adapter = ChannelGridAdapter(rowPresenter.value)
                // A null diff callback makes setItems replace the items without diffing them.
                adapter.setItems(rows.value, null)
                rowsAdapter.commitList(
                    listOf(ChannelGridRow(adapter)), commit
                )
            }

        }
}
