package app.viewmodels

import app.viewmodels.PlayerViewModel4 as EventDetailViewModel
import app.model.MyListButtonState
import app.viewmodels.PlayerViewModel4.PlayerMutation
import eu.obvano.data.model.RecommendationType
import kotlinx.coroutines.flow.FlowCollector

/**
 * Removes the TV recommendation, keeping the My List button state in step and
 * passing any failure on to the view model.
 */
internal suspend fun EventDetailMutateContinuation2(
    collector: FlowCollector<PlayerMutation>,
    viewModel: EventDetailViewModel
) {
    // The button shows Removing before the repository call, so the user sees progress while it
    // runs.
    collector.emit(PlayerMutation.SetMyListButtonState(MyListButtonState.Removing))

    try {
        viewModel.recommendationRepository.removeFromMyList(viewModel.channelId, RecommendationType.TV)
        collector.emit(PlayerMutation.SetMyListButtonState(MyListButtonState.Add))
    } catch (t: Throwable) {
        // On failure the throwable is sent to refreshChannel first, and then the button goes back
        // to Remove because the recommendation is still present.
        viewModel.removeFromMyListErrorChannel.send(t)
        collector.emit(PlayerMutation.SetMyListButtonState(MyListButtonState.Remove))
    }
}
