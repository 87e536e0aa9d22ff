/*
 * Loads homepage rows for RecommendationViewModel as a flow that emits ClearData first, then
 * either SetData with the rows or SetError with any Throwable.
 */
package app.viewmodels

import app.data.repository.RecommendationRepository
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

internal fun RecommendationViewModel.mutate(
        recommendationRepository: RecommendationRepository,
) = flow<RecommendationViewModel.RecommendationMutation> {
    emit(RecommendationViewModel.RecommendationMutation.ClearData)
    try {
        // Only the fetch moves to the I/O dispatcher; emit runs after withContext returns, which
        // keeps to flow's context rule.
        val rows = withContext(recommendationRepository.ioDispatcher) {
            recommendationRepository.getHomepageRows()
        }
        emit(RecommendationViewModel.RecommendationMutation.SetData(rows))
    } catch (e: Throwable) {
        e.printStackTrace()
        emit(RecommendationViewModel.RecommendationMutation.SetError(e))
    }
}
