/*
 * Adds the current TV event to My List, showing Adding during the call and Remove on success. On
 * failure the error goes to the view model's errors channel and the button goes back to Add.
 */
package app.viewmodels

import app.viewmodels.PlayerViewModel2 as TvPlayerViewModel
import app.model.MyListButtonState
import eu.obvano.data.model.RecommendationType
import kotlinx.coroutines.flow.FlowCollector

suspend fun TvPlayerMutateSuspend(viewModel: TvPlayerViewModel, flowCollector: FlowCollector<TvPlayerViewModel.PlayerMutation>) {
    val currentState = viewModel.state
    // With no current event the function returns before emitting, so the button state is left
    // unchanged.
    val eventId = currentState.event?.id ?: return

    // Set to adding state
    flowCollector.emit(TvPlayerViewModel.PlayerMutation.SetCurrentEventMyListButtonState(MyListButtonState.Adding))
    try {
        viewModel.recommendationRepository.addToMyList(eventId, RecommendationType.TV)
        flowCollector.emit(TvPlayerViewModel.PlayerMutation.SetCurrentEventMyListButtonState(MyListButtonState.Remove))
    } catch (e: Throwable) {
        viewModel.errors.send(e)
        flowCollector.emit(TvPlayerViewModel.PlayerMutation.SetCurrentEventMyListButtonState(MyListButtonState.Add))
    }
}
