package app.ui.bindings

import app.viewmodels.CategoryDetailViewModel.Action as TvGuideAction
import eu.obvano.tv.fragments.CategoryDetailFragment

/**
 * Sends a refresh action to the category detail view model.
 */
object CategoryDetailRefresher {
    /**
     * Suspends while the action channel cannot accept the action.
     */
    suspend fun refresh(fragment: CategoryDetailFragment) {
        fragment.getViewModel().actions.send(TvGuideAction.RefreshAction)
    }
}
