package app.ui.bindings

import app.viewmodels.PlayerViewModel2
import eu.obvano.tv.fragments.TvPlayerFragment

/*
 * Sends the action for the "media previous" key to the player view model.
 */
class DispatchMediaPreviousCoroutine(
    private val fragment: TvPlayerFragment
) {
    /**
     * Each run sends exactly one RefreshRecommendations action to the player view model.
     */
    suspend fun invokeSuspend() {
        fragment.getPlayerViewModel().actions
            .send(PlayerViewModel2.PlayerAction.RefreshRecommendations)
    }
}
