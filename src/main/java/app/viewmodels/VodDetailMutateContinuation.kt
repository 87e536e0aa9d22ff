/*
 * Removes a VOD item from My List, with the button showing Removing during the call. The button
 * becomes Add on success, or reverts to Remove on failure. The item id passed is cacheTimeout.
 */
package app.viewmodels

import app.model.MyListButtonState
import app.data.repository.RecommendationRepository
import app.viewmodels.HomeViewModel.Mutation as VodDetailPartialStateReducer
import eu.obvano.data.model.RecommendationType
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun vodDetailMutate(
recommendationRepository: RecommendationRepository,
refreshErrorChannel: SendChannel<Throwable>,
cacheTimeout: Long,
reducer: FlowCollector<VodDetailPartialStateReducer>,
) {
reducer.emit(VodDetailPartialStateReducer.SetMyListButtonState(MyListButtonState.Removing))

try {
recommendationRepository.removeFromMyList(
id = cacheTimeout,
type = RecommendationType.VOD
)
reducer.emit(VodDetailPartialStateReducer.SetMyListButtonState(MyListButtonState.Add))
} catch (e: Throwable) {
// The error is sent before the button reverts, so the revert waits until refreshErrorChannel
// accepts the error.
refreshErrorChannel.send(e)
reducer.emit(VodDetailPartialStateReducer.SetMyListButtonState(MyListButtonState.Remove))
}
}
