/*
 * Drives a player details screen in a reactor style: handleAction maps each PlayerAction to a flow
 * of PlayerMutation, and reduce folds each mutation into an immutable State. Load, refresh and
 * retry run the same mutate continuation. The two toggles read the current details row's button
 * state to choose between an add path and a remove path. Four Channel and Flow pairs carry My List
 * and recording errors beside State rather than inside it.
 */
package app.viewmodels

import app.model.copy
import app.data.repository.ChannelRepository
import app.data.repository.CustomerRepository
import app.data.repository.EventRepository
import app.data.repository.RatingRepository
import app.data.repository.RecommendationRepository
import app.data.repository.RecordingRepository
import app.model.MyListButtonState
import app.model.RecordButtonState
import app.model.SearchRowItem
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The base class gets State() as its first state, so the screen begins with no rows and the
 * progress bar shown until SetData or SetError arrives.
 */
class PlayerViewModel4(
    val channelId: Long,
    val channelRepository: ChannelRepository,
    val customerRepository: CustomerRepository,
    val eventRepository: EventRepository,
    val isLive: Boolean,
    val isLocked: Boolean,
    val ratingRepository: RatingRepository,
    val recommendationRepository: RecommendationRepository,
    val recordingRepository: RecordingRepository,
    defaultDispatcher: CoroutineDispatcher
) : ReactorViewModel<PlayerViewModel4.PlayerAction, PlayerViewModel4.PlayerMutation, PlayerViewModel4.State>(
    State(),
    defaultDispatcher
) {
    // region Actions
    sealed class PlayerAction {
        object LoadAction : PlayerAction()
        object RefreshAction : PlayerAction()
        object RetryAction : PlayerAction()
        object ToggleMyListAction : PlayerAction()
        object ToggleRecordAction : PlayerAction()
    }
    // endregion

    // region Mutations
    sealed class PlayerMutation {
        object ClearError : PlayerMutation()
        data class SetError(val exception: Throwable) : PlayerMutation()
        data class SetMyListButtonState(val myListButtonState: MyListButtonState?) : PlayerMutation()
        data class SetRecordButtonState(val recordButtonState: RecordButtonState?) : PlayerMutation()
        data class SetData(val rows: List<SearchRowItem>) : PlayerMutation()
    }
    // endregion

    // region State
    data class State(
        val rows: List<SearchRowItem> = emptyList(),
        val error: Throwable? = null,
        val isErrorTextViewVisible: Boolean = false,
        val isProgressBarVisible: Boolean = true
    )
    // endregion

    val addToMyListErrorChannel = Channel<Throwable>()
    /**
     * Each channel is built with Channel()'s default capacity, which is rendezvous, so a send
     * suspends until something collects the matching flow.
     */
    val addToMyListError: Flow<Throwable> = PlayerFlows.asFlow(addToMyListErrorChannel)
    val removeFromMyListErrorChannel = Channel<Throwable>()
    val removeFromMyListError: Flow<Throwable> = PlayerFlows.asFlow(removeFromMyListErrorChannel)
    val recordErrorChannel = Channel<Throwable>()
    val recordError: Flow<Throwable> = PlayerFlows.asFlow(recordErrorChannel)
    val deleteRecordingErrorChannel = Channel<Throwable>()
    val deleteRecordingError: Flow<Throwable> = PlayerFlows.asFlow(deleteRecordingErrorChannel)

    /**
     * In the first branch only LoadAction is tested with is; RefreshAction and RetryAction match
     * by equality, which holds because they are objects.
     */
    override fun handleAction(action: PlayerAction): Flow<PlayerMutation> = when (action) {
        is PlayerAction.LoadAction, PlayerAction.RefreshAction, PlayerAction.RetryAction -> flow { mutate(this@PlayerViewModel4) }
        // The detail row's button state tells which way to toggle: Remove means the item is in.
        is PlayerAction.ToggleMyListAction -> if (detailModel()?.myListButtonState == MyListButtonState.Remove) flow { EventDetailMutateContinuation2(this, this@PlayerViewModel4) } else flow(EventDetailRecommendationCoroutine(this))
        is PlayerAction.ToggleRecordAction -> if (detailModel()?.recordButtonState == RecordButtonState.Remove) with(EventDetailRemoveContinuation) { removeRecording() } else flow(EventDetailReminderCoroutine(this))
    }

    /**
     * Returns the model of the first DetailsRow, or null when there is none, as before loading or
     * after SetError empties rows. In that case both toggles take their add or record path, since
     * null never equals Remove.
     */
    private fun detailModel() = state.rows.filterIsInstance<SearchRowItem.DetailsRow>().firstOrNull()?.model

    /**
     * SetData and SetError both hide the progress bar, but SetError also drops all rows, while
     * ClearError only resets the error fields and keeps rows. Button mutations change no flag.
     */
    override fun reduce(mutation: PlayerMutation, state: State): State = when (mutation) {
        is PlayerMutation.SetData -> state.copy(
            rows = mutation.rows,
            error = null,
            isErrorTextViewVisible = false,
            isProgressBarVisible = false
        )
        is PlayerMutation.SetError -> state.copy(
            rows = emptyList(),
            error = mutation.exception,
            isErrorTextViewVisible = true,
            isProgressBarVisible = false
        )
        is PlayerMutation.SetMyListButtonState -> state.copy(
            rows = state.rows.map {
                // Only DetailsRow entries are rebuilt; every other row is kept as the same
                // instance. A null state from the mutation is copied into the model as it is.
                if (it is SearchRowItem.DetailsRow) {
                    it.withModel(it.model.copy(myListButtonState = mutation.myListButtonState))
                } else {
                    it
                }
            }
        )
        is PlayerMutation.ClearError -> state.copy(error = null, isErrorTextViewVisible = false)
        is PlayerMutation.SetRecordButtonState -> state.copy(
            rows = state.rows.map {
                if (it is SearchRowItem.DetailsRow) {
                    it.withModel(it.model.copy(recordButtonState = mutation.recordButtonState))
                } else {
                    it
                }
            }
        )
    }
}
