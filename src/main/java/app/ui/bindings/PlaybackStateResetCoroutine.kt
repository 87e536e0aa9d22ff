/*
 * Sends a new ZapToSameChannel action to the player view model's actions from this listener's
 * fragment.
 */
package app.ui.bindings

import app.viewmodels.PlayerViewModel2

suspend fun TvRecommendationClickListener.playbackStateResetCoroutine() {
    fragment.playerViewModel.actions
			.send(PlayerViewModel2.PlayerAction.ZapToSameChannel())
}
