/*
 * Adds the current VOD to the user's list and does nothing when no VOD is loaded. The button state
 * moves to Adding, then to Remove on success, or back to Add after the error is sent to the error
 * channel.
 */
package app.viewmodels

import app.model.MyListButtonState
import eu.obvano.data.model.RecommendationType
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun VodPlayerViewModel.vodPlayerMutate(collector: FlowCollector<VodPlayerViewModel.Mutation>) {
    val currentState = state
    val currentVodId = currentState.vod?.id ?: return
    collector.emit(VodPlayerViewModel.Mutation.SetCurrentVodMyListButtonState(MyListButtonState.Adding))

    try {
        recommendationRepository.addToMyList(currentVodId, RecommendationType.VOD)
        collector.emit(VodPlayerViewModel.Mutation.SetCurrentVodMyListButtonState(MyListButtonState.Remove))
        return
    } catch (t: Throwable) {
        errorChannel.send(t)
    }

    collector.emit(VodPlayerViewModel.Mutation.SetCurrentVodMyListButtonState(MyListButtonState.Add))
}
