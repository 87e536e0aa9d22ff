/*
 * Handles a recommendations refresh. It records the requested id first, then fetches rows from the
 * recommendation repository when the customer has the engine enabled. Otherwise, or on any
 * failure, it emits an empty list.
 */
package app.viewmodels

import app.viewmodels.RecommendationsReducer as YouTubePlayerViewModel
import eu.obvano.data.model.RecommendationType
import kotlinx.coroutines.flow.FlowCollector

// Starts playback and loads recommended videos; any failure yields an empty list.
suspend fun YouTubePlayerMutateCoroutine(
    `$this$flow`: FlowCollector<YouTubePlayerViewModel.Mutation>,
    `this$0`: YouTubePlayerViewModel,
    `$playbackSource`: YouTubePlayerViewModel.Action
) {
    // The cast is unconditional, so any other Action type throws before anything is emitted.
    val id = (`$playbackSource` as YouTubePlayerViewModel.Action.RefreshRecommendations).id
    // The id is emitted before the repository calls, so it is set even when they fail.
    `$this$flow`.emit(YouTubePlayerViewModel.Mutation.SetRecommendationId(id))
    try {
        val customer = `this$0`.customerRepository.getCustomer()
        val isRecommendationEngineEnabled = customer.isRecommendationEngineEnabled
        val videos = if (isRecommendationEngineEnabled) {
            `this$0`.recommendationRepository.getRecommendationRows(
                id,
                RecommendationType.Youtube
            )
        } else {
            emptyList()
        }
        `$this$flow`.emit(YouTubePlayerViewModel.Mutation.SetRecommendationRows(videos))
    } catch (th: Throwable) {
        // Any Throwable from getCustomer or getRecommendationRows still ends in one
        // SetRecommendationRows, carrying an empty list.
        `$this$flow`.emit(YouTubePlayerViewModel.Mutation.SetRecommendationRows(emptyList())
        )
    }
}
