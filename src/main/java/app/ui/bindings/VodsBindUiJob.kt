/*
 * Rebuilds the VODs screen rows from the service state. Each row becomes an ActionViewHolder with
 * a header and an item adapter, and the full list is committed to the rows fragment's adapter in
 * one call.
 */
package app.ui.bindings

import app.model.ActionViewHolder
import androidx.leanback.widget.ArrayObjectAdapter as ChannelGridAdapter
import androidx.leanback.widget.HeaderItem as RecordingRowHeader
import eu.obvano.tv.fragments.VodsFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

class VodsBindUiJob(private val fragment: VodsFragment) {

    suspend fun run() {
        // Rows are rebuilt only when the revision of the row list changes
        PlayerFlows.distinctUntilChangedBy(VodsFragment.getService(fragment).stateFlow.map { it.rows }, { it.revision }).collect { rs ->
            val rows = rs.value
            val rA = fragment.rowsFragment
            // The !! here and on viewModel throws if either is null when rows arrive.
            val rowsAdapter = rA.adapter!!

            val actionViewHolders = rows.map { row ->
                val presenter = rA.viewModel!!
                val activityName = ChannelGridAdapter(presenter)
                // A row with null data gets an empty adapter rather than being dropped.
                activityName.setItems(row.data ?: emptyList<Any>(), null)
                val r = RecordingRowHeader(row.id, row.title)
                ActionViewHolder(row.type, r, activityName)
            }
            rowsAdapter.commitList(actionViewHolders, null)
        }
    }
}
