package app.viewmodels

import app.viewmodels.RecommendationViewModel2 as SearchViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal object SearchTransformContinuation {

    /**
     * Emits nothing when the query equals the current one, so the same search is not rerun.
     */
    fun SearchViewModel.filter(
            action: SearchViewModel.Action.Search
    ): Flow<SearchViewModel.Action> =
        flow {
            // Do not trigger search if query string is already the same as the currently executed query
            if (state.query != action.query) {
                emit(action)
            }
        }
}
