package app.viewmodels

import app.data.repository.RecommendationRepository
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

internal fun HomeViewModel.mutate(
        recommendationRepository: RecommendationRepository,
) = flow<HomeViewModel.Mutation> {
    // Reset goes out first so a previous error is hidden before loading starts.
    emit(HomeViewModel.Mutation.Reset)
    try {
        // Loading runs on the repository's IO dispatcher, keeping blocking work off the
        // collector's dispatcher.
        val rows = withContext(recommendationRepository.ioDispatcher) {
            loadHomepageRows(recommendationRepository)
        }
        emit(HomeViewModel.Mutation.SetData(rows))
    } catch (e: Throwable) {
        e.printStackTrace()
        emit(HomeViewModel.Mutation.SetError(e))
    }
}
