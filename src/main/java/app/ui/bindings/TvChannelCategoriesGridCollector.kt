/*
 * Rebuilds the category grid from the view model's categories each time their revision changes,
 * putting an all-categories entry in front.
 */
package app.ui.bindings

import eu.obvano.tv.fragments.TvChannelCategoriesFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import app.model.CategoryFilter

class TvChannelCategoriesGridCollector(
    private val fragment: TvChannelCategoriesFragment
) {

    suspend operator fun invoke() {
        // The grid always gets AllCategory first, then one Category wrapper per category in order,
        // so two categories give three items and an empty list gives one.
        fragment.viewModel.stateFlow
            .map { state -> state.categories }
            // Resubmit the grid only when the list revision changes
            .distinctUntilChangedBy { revisioned -> revisioned.revision }
            .collect { revisioned ->
                fragment.gridFragment.adapter.setItems(
                    listOf(CategoryFilter.AllCategory) +
                            revisioned.value.map { category -> CategoryFilter.Category(category) },
                    null
                )
            }
    }
}
