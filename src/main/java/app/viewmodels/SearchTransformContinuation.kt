package app.viewmodels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal object SearchTransformContinuation {

    /**
     * Emits nothing when the query equals the current one, so the same search is not rerun.
     */
    fun RecommendationViewModel2.filter(
            action: RecommendationViewModel2.Action.Search
    ): Flow<RecommendationViewModel2.Action> =
        flow {
            // Do not trigger search if query string is already the same as the currently executed query
            if (state.query != action.query) {
                emit(action)
            }
        }
}
