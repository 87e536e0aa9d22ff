/*
 * Sends a Refresh to the recommendations service on each EventFlowHolder event. The genreId is
 * passed only when it is above zero, so 0 or -1 become null.
 */
package app.ui.bindings

import app.player2.EventFlowHolder
import app.viewmodels.VodRecommendationViewModel as VodsViewModel
import eu.obvano.tv.fragments.VodsFragment
import kotlinx.coroutines.flow.collect

suspend fun VodsFragment.bindRefresh() =
  EventFlowHolder
    .events
    .collect {
      requireVodRecommendationsService().actions.send(
        VodsViewModel.RecommendationAction.Refresh(viewModel.value.genreId.takeIf { genreId -> genreId > 0 })
      )
    }
