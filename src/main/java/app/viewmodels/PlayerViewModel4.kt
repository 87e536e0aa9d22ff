package app.viewmodels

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
 * Channel id, live flag and lock flag are fixed per instance; a different channel needs a new view
 * model.
 */
class PlayerViewModel4(
    private val channelId: Long,
    private val channelRepository: ChannelRepository,
    private val customerRepository: CustomerRepository,
    private val eventRepository: EventRepository,
    private val isLive: Boolean,
    private val isLocked: Boolean,
    private val ratingRepository: RatingRepository,
    private val recommendationRepository: RecommendationRepository,
    private val recordingRepository: RecordingRepository,
    defaultDispatcher: CoroutineDispatcher
) : ReactorViewModel<PlayerViewModel4.PlayerAction, PlayerViewModel4.PlayerMutation, PlayerViewModel4.State>(
    initialState = State(),
    defaultDispatcher = defaultDispatcher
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
        /**
         * ClearError hides the error text but keeps rows and the progress bar as they are, unlike
         * SetData.
         */
        object ClearError : PlayerMutation()
        data class SetError(val exception: Throwable) : PlayerMutation()
        /**
         * A null state is written into every Detail row as is, not skipped.
         */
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

    private val addToMyListErrorChannel = Channel<Throwable>()
    /**
     * Each error type gets its own channel so the view can react to one failed operation without a
     * shared error state that reduce would have to reset.
     */
    val addToMyListError: Flow<Throwable> = PlayerFlows.asFlow(addToMyListErrorChannel)
    private val removeFromMyListErrorChannel = Channel<Throwable>()
    val removeFromMyListError: Flow<Throwable> = PlayerFlows.asFlow(removeFromMyListErrorChannel)
    private val recordErrorChannel = Channel<Throwable>()
    val recordError: Flow<Throwable> = PlayerFlows.asFlow(recordErrorChannel)
    private val deleteRecordingErrorChannel = Channel<Throwable>()
    val deleteRecordingError: Flow<Throwable> = PlayerFlows.asFlow(deleteRecordingErrorChannel)

    /**
     * Each action maps to a fresh cold flow; work starts only when the base class collects it.
     */
    override fun mutate(action: PlayerAction): Flow<PlayerMutation> = when (action) {
        is PlayerAction.LoadAction -> flow { emitLoad(this@PlayerViewModel4) }
        is PlayerAction.RefreshAction -> flow { emitRefresh(this@PlayerViewModel4) }
        is PlayerAction.RetryAction -> flow { emitRetry(this@PlayerViewModel4) }
        is PlayerAction.ToggleMyListAction -> flow { emitToggleMyList(this@PlayerViewModel4) }
        is PlayerAction.ToggleRecordAction -> flow { emitToggleRecord(this@PlayerViewModel4) }
    }

    /**
     * SetData and SetError both hide the progress bar; SetError also clears rows, so an error
     * screen never shows stale results.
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
                // Only Detail rows carry button state; other row types pass through unchanged, and
                // with no Detail row the mutation leaves rows as they were.
                if (it is SearchRowItem.Detail) {
                    it.copy(detail = it.detail.copy(myListButtonState = mutation.myListButtonState))
                } else {
                    it
                }
            }
        )
        is PlayerMutation.ClearError -> state.copy(error = null, isErrorTextViewVisible = false)
        is PlayerMutation.SetRecordButtonState -> state.copy(
            rows = state.rows.map {
                if (it is SearchRowItem.Detail) {
                    it.copy(detail = it.detail.copy(recordButtonState = mutation.recordButtonState))
                } else {
                    it
                }
            }
        )
    }
}
