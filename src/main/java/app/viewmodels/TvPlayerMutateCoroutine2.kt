package app.viewmodels

import app.viewmodels.PlayerViewModel2 as TvPlayerViewModel
import app.model.MyListButtonState
import eu.obvano.data.model.RecommendationType
import kotlinx.coroutines.flow.FlowCollector

// Removes the current event from My List; on failure the error is reported and the button goes back to "Remove".
suspend fun TvPlayerMutateCoroutine2(
    `$this$flow`: FlowCollector<TvPlayerViewModel.PlayerMutation>,
    `this$0`: TvPlayerViewModel
) {
    val eventIdPlayer = `this$0`.state.event
    // A missing event or id ends the call before any state is emitted.
    val player = eventIdPlayer?.id ?: return
    `$this$flow`.emit(TvPlayerViewModel.PlayerMutation.SetCurrentEventMyListButtonState(MyListButtonState.Removing))
    try {
        `this$0`.recommendationRepository.removeFromMyList(player, RecommendationType.TV)
        `$this$flow`.emit(TvPlayerViewModel.PlayerMutation.SetCurrentEventMyListButtonState(MyListButtonState.Add))
        // Without this return the button would fall back to "Remove" even after a successful
        // removal.
        return
    } catch (e: Throwable) {
        // The error is reported first; the button then goes back to "Remove", as the item is still
        // listed.
        `this$0`.errors.send(e)
    }
    `$this$flow`.emit(TvPlayerViewModel.PlayerMutation.SetCurrentEventMyListButtonState(MyListButtonState.Remove))
}
