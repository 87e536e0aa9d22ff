/*
 * Removes the category's channel from My List, showing Removing while the repository call runs and
 * then Add on success. On any failure, the error is sent to retryChannel and the button goes back
 * to Remove.
 */
package app.viewmodels

import app.model.MyListButtonState
import eu.obvano.data.model.RecommendationType
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun CategoryDetailViewModel.CategoryDetailMutate(collector: FlowCollector<CategoryDetailViewModel.Mutation>) {

    collector.emit(CategoryDetailViewModel.Mutation.SetMyListButtonState(MyListButtonState.Removing))

    try {
        recommendationRepository.removeFromMyList(channelId, RecommendationType.Category)
        collector.emit(CategoryDetailViewModel.Mutation.SetMyListButtonState(MyListButtonState.Add))
        // Returning here skips the Remove fallback below.
        return
    } catch (e: Throwable) {
        retryChannel.send(e)
    }
    collector.emit(CategoryDetailViewModel.Mutation.SetMyListButtonState(MyListButtonState.Remove))
}
