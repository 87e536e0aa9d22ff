/*
 * Turns a search action into mutations. Loading starts first. Then it emits either empty rows for
 * a null or short query, or the repository's results fetched on its IO dispatcher. Any failure
 * becomes an error mutation.
 */
package app.viewmodels

import app.viewmodels.RecommendationViewModel2 as SearchViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

internal object SearchMutateContinuation {

    suspend fun SearchViewModel.mutate(
        action: SearchViewModel.Action.Search,
    ): Flow<SearchViewModel.Mutation> =
        flow {
            emit(SearchViewModel.Mutation.StartLoading)
            try {
                // A query under two characters, for example "a", skips the repository and yields
                // empty rows that still carry the query.
                if (action.query == null || action.query.length < 2) {
                    emit(SearchViewModel.Mutation.SetData(rows = emptyList(), query = action.query))
                } else {
                    val data = withContext(recommendationRepository.ioDispatcher) {
                        recommendationRepository.search(action.query)
                    }
                    emit(SearchViewModel.Mutation.SetData(rows = data, query = action.query))
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                emit(SearchViewModel.Mutation.SetError(e))
            }
        }
}
