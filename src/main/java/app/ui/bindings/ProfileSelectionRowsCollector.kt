/*
 * Commits the view model's profile list to the rows fragment's card adapter, handing over a
 * focus-request runnable with each list.
 */
package app.ui.bindings

import eu.obvano.tv.fragments.ProfileSelectionFragment
import eu.obvano.tv.fragments.RequestFocusRunnable
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map

class ProfileSelectionRowsCollector(
    private val fragment: ProfileSelectionFragment
) {

    /**
     * Each new revision commits, even with an equal list, while a changed list under the same
     * revision is skipped.
     */
    suspend operator fun invoke() {
        fragment.viewModel.stateFlow
            .map { state -> state.profiles }
            // Resubmit the rows only when the list revision changes
            .distinctUntilChangedBy { revisioned -> revisioned.revision }
            .collect { revisioned ->
                fragment.rowsFragment.cardAdapter.commitList(
                    revisioned.value,
                    RequestFocusRunnable(fragment.rowsFragment)
                )
            }
    }
}
