/*
 * Adds the recording event to My List, showing Adding while the repository call runs and then
 * Remove on success. On failure, the error goes to myListErrorChannel and the button reverts to
 * Add.
 */
package app.viewmodels

import app.model.MyListButtonState
import eu.obvano.data.model.RecommendationType
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun PlayerViewModel.RecordingDetailMutate(collector: FlowCollector<PlayerViewModel.Mutation>) {

    collector.emit(PlayerViewModel.Mutation.SetMyListButtonState(MyListButtonState.Adding))

    try {
        recommendationRepository.addToMyList(eventId, RecommendationType.Recording)
        collector.emit(PlayerViewModel.Mutation.SetMyListButtonState(MyListButtonState.Remove))
        return
    } catch (e: Throwable) {
        myListErrorChannel.send(e)
    }

    collector.emit(PlayerViewModel.Mutation.SetMyListButtonState(MyListButtonState.Add))
}
