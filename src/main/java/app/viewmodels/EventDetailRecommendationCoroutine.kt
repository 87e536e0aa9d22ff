/*
 * Drives the my-list button through an add request for the player's channel, emitting button-state
 * mutations into the collector around the call to the recommendation repository; failures are
 * reported to the view model's error channel.
 */
package app.viewmodels

import eu.obvano.data.model.RecommendationType
import app.model.MyListButtonState
import kotlinx.coroutines.flow.FlowCollector

class EventDetailRecommendationCoroutine(val viewModel: PlayerViewModel4) : suspend (FlowCollector<PlayerViewModel4.PlayerMutation>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<PlayerViewModel4.PlayerMutation>) {
        collector.emit(PlayerViewModel4.PlayerMutation.SetMyListButtonState(MyListButtonState.Adding))
        try {
            viewModel.recommendationRepository.addToMyList(viewModel.channelId, RecommendationType.TV)
            collector.emit(PlayerViewModel4.PlayerMutation.SetMyListButtonState(MyListButtonState.Remove))
        } catch (error: Throwable) {
            // The error is sent before the button falls back to Add, and Remove is emitted only
            // after the repository call returns.
            viewModel.addToMyListErrorChannel.send(error)
            collector.emit(PlayerViewModel4.PlayerMutation.SetMyListButtonState(MyListButtonState.Add))
        }
    }
}
