/*
 * Removes the current VOD from the user's list and updates the button state. The button shows
 * Removing first, then Add on success. On failure it shows Remove again, after the exception is
 * sent to the view model's error channel. Nothing is emitted when there is no VOD or no id.
 */
package app.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import app.model.MyListButtonState
import eu.obvano.data.model.RecommendationType

suspend fun FlowCollector<VodPlayerViewModel.Mutation>.VodPlayerMutateCoroutine(
    viewModel: VodPlayerViewModel
) {
    viewModel.state.vod?.id?.let {
        emit(VodPlayerViewModel.Mutation.SetCurrentVodMyListButtonState(MyListButtonState.Removing))
        try {
            viewModel.recommendationRepository.removeFromMyList(it, RecommendationType.VOD)
            emit(VodPlayerViewModel.Mutation.SetCurrentVodMyListButtonState(MyListButtonState.Add))
        } catch (exception: Throwable) {
            viewModel.errorChannel.send(exception)
            emit(VodPlayerViewModel.Mutation.SetCurrentVodMyListButtonState(MyListButtonState.Remove))
        }
    }
}
