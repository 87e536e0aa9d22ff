/*
 * Sends a RefreshRecommendations action with the clicked recommendation's id to the YouTube player
 * fragment's view model.
 */
package app.ui.bindings

import eu.obvano.data.model.Recommendation
import eu.obvano.tv.fragments.YouTubePlayerFragment
import app.model2.RecommendationOwner
import app.viewmodels.RecommendationsReducer

class YouTubeRecommendationSend(
    private val holder: YouTubePlayerFragment.RecommendationClickListener,
    private val recommendation: Any,
    private val collector: RecommendationOwner?
) {

    suspend fun invokeSuspend() {
        YouTubePlayerFragment.getViewModel(holder.fragment).actions.send(
            RecommendationsReducer.Action.RefreshRecommendations(
                (recommendation as Recommendation).id
            )
        )
    }
}
