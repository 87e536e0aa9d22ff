/*
 * Sends ClearLastZap through the player view model's actions when invoked.
 */
package app.ui.bindings

import app.viewmodels.PlayerViewModel2

class PlaybackFragmentCollector(private val owner: TvRecommendationClickListener) {
    suspend fun invokeSuspend() {
        owner.fragment.playerViewModel.actions.send(PlayerViewModel2.PlayerAction.ClearLastZap)
    }
}
