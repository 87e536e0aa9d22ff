/*
 * Asks the player view model, through its actions, to hide the guide.
 */
package app.ui.bindings

import app.viewmodels.PlayerViewModel2 as TvPlayerViewModel

suspend fun TvRecommendationClickListener.hideGuide() =
  fragment.playerViewModel.actions.send(TvPlayerViewModel.PlayerAction.HideGuide)
