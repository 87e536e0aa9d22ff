/*
 * Fills the events grid's row adapter with the card models from the view model state, replacing
 * its items on each emission.
 */
package app.ui.bindings

import eu.obvano.tv.fragments.EventSelectionRunnable
import eu.obvano.tv.fragments.TvEventsFragment
import eu.obvano.tv.player.wrapWith
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

suspend fun TvEventsGridBinder(fragment: TvEventsFragment) {
    // TvEventsListExtractor hands wrapWith each item's revision, and the item's value holds the
    // card list.
    fragment.viewModelOf().stateFlow.map { it.cardModels }.wrapWith(TvEventsListExtractor).collect { revisioned ->
        val grid = fragment.gridFragment
        val list = revisioned.value
        grid.rowAdapter.setItems(list, EventSelectionRunnable(grid))
    }
}
