/*
 * Moves the menu grid's highlight on each selected id from the interactor: the id is resolved to
 * an adapter item, selected in the section state, and the old and new rows are redrawn.
 */
package app.ui.bindings

import br.umtelecom.playtv.R.id as ViewIds
import eu.obvano.tv.fragments.MainFragment
import kotlinx.coroutines.flow.collect

class GridSelectionCollector(private val fragment: MainFragment) {

    suspend operator fun invoke() {
        fragment.interactor.selectedIdFlow.collect { selectedId ->
            val headerFragment = fragment.requireMenuFragment().gridFragment
            val adapter = headerFragment.itemAdapter
            val items = adapter.items()

            // Falls back to the first regular section when the requested id is not in the menu
            val selectedItem = items.find { it.id == selectedId }.let {
                // Example: an unknown id among [notifications, search, live] resolves to live;
                // last() is reached only if every item is notifications or search.
                if (items.find { item -> item.id == it?.id } == null) {
                    items.find {
                        it.id != ViewIds.fragment_notifications && it.id != ViewIds.fragment_search
                    } ?: items.last()
                } else it
            }

            // Captured before select replaces it, so the previous row can be redrawn.
            val selectedHeader = headerFragment.sectionState.selected
            headerFragment.sectionState.select(selectedItem)

            if (selectedHeader != null) {
                val row = items.indexOfFirst { it.id == selectedHeader.id }
                adapter.notifyItemRangeChanged(row, 1)
            }

            val newRow = selectedItem?.let { item -> items.indexOfFirst { it.id == item.id } } ?: -1
            adapter.notifyItemRangeChanged(newRow, 1)
        }
    }
}
