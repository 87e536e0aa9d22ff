/*
 * Removes the player's recording event from My List, showing Removing while the call runs and Add
 * on success. On failure the error is sent to myListErrorChannel and the button goes back to
 * Remove.
 */
package app.viewmodels

import app.model.MyListButtonState
import eu.obvano.data.model.RecommendationType
import kotlinx.coroutines.flow.FlowCollector

suspend fun RecordingDetailMutateSuspend(viewModel: PlayerViewModel, flowCollector: FlowCollector<PlayerViewModel.Mutation>) {
    flowCollector.emit(PlayerViewModel.Mutation.SetMyListButtonState(MyListButtonState.Removing))
        try {
            viewModel.recommendationRepository.removeFromMyList(
                viewModel.eventId,
                RecommendationType.Recording
            )
            flowCollector.emit(PlayerViewModel.Mutation.SetMyListButtonState(MyListButtonState.Add))
        } catch (e: Throwable) {
            viewModel.myListErrorChannel.send(e)
            flowCollector.emit(PlayerViewModel.Mutation.SetMyListButtonState(MyListButtonState.Remove))
        }
}
