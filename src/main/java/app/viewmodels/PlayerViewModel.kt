/*
 * Drives the player's details screen in reactor style: handleAction turns each Action into a Flow
 * of Mutations, and reduce folds every Mutation into an immutable State built from rows. Load and
 * refresh run the same mutation block. The two toggles read the button states of the current
 * details model before choosing a path. Errors and the finish signal also travel through separate
 * channels exposed as flows, apart from State.
 */
package app.viewmodels

import app.model.copy
import app.data.repository.ChannelRepository
import app.data.repository.CustomerRepository
import app.data.repository.RatingRepository
import app.data.repository.RecommendationRepository
import app.data.repository.RecordingRepository
import app.model.FavoritesRowItem
import app.model.MyListButtonState
import app.model.RecordButtonState
import eu.obvano.tv.player.toFlow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Starts from a default State, so the screen shows the progress bar and no rows until a SetData or
 * SetError mutation is reduced.
 */
class PlayerViewModel(
        val eventId: Long,
        val channelRepository: ChannelRepository,
        val customerRepository: CustomerRepository,
        val isRestricted: Boolean,
        val ratingRepository: RatingRepository,
        val recommendationRepository: RecommendationRepository,
        val recordingRepository: RecordingRepository,
        defaultDispatcher: CoroutineDispatcher
) : ReactorViewModel<PlayerViewModel.Action, PlayerViewModel.Mutation, PlayerViewModel.State>(
        PlayerViewModel.State(),
        defaultDispatcher
) {

    /**
     * handleAction treats LoadAction and RefreshAction the same way, so the two differ only in
     * when they are dispatched.
     */
    sealed class Action {
        object LoadAction : Action()
        object ToggleMyListAction : Action()
        object ToggleRecordAction : Action()
        object RefreshAction : Action()
    }

    /**
     * The two button-state mutations take nullable values, and reduce writes them into the details
     * model unchanged.
     */
    sealed class Mutation {
        data class SetData(val rows: List<FavoritesRowItem>) : Mutation()
        data class SetMyListButtonState(val myListButtonState: MyListButtonState?) : Mutation()
        data class SetRecordButtonState(val recordButtonState: RecordButtonState?) : Mutation()
        data class SetError(val exception: Throwable?) : Mutation()
        object ClearMutation : Mutation()
    }

    /**
     * Only SetData and SetError hide the progress bar; ClearMutation keeps whatever visibility it
     * had.
     */
    data class State(
        val rows: List<FavoritesRowItem> = emptyList(),
        val error: Throwable? = null,
        val isErrorTextViewVisible: Boolean = false,
        val isProgressBarVisible: Boolean = true
    ) {

    }

    /**
     * Load errors kept apart from State.error: the channel carries one-off events, and loadErrors
     * exposes them as a Flow.
     */
    val loadErrorChannel = Channel<Throwable>()
    val loadErrors: Flow<Throwable> = loadErrorChannel.toFlow()

    val recordErrorChannel = Channel<Throwable>()
    val recordErrors: Flow<Throwable> = recordErrorChannel.toFlow()

    val myListErrorChannel = Channel<Throwable>()
    val myListErrors: Flow<Throwable> = myListErrorChannel.toFlow()

    /**
     * finishFlow is the flow side of refreshChannel and accepts any value type as its signal.
     */
    val refreshChannel = Channel<Any>()
    val finishFlow: Flow<Any> = refreshChannel.toFlow()

    /**
     * Each branch builds a cold flow, so its work runs only when the returned flow is collected;
     * the when covers the sealed Action exhaustively, so a new action needs a new branch here.
     */
    override fun handleAction(action: Action): Flow<Mutation> {
        return when (action) {
            is Action.LoadAction -> flow {
                // mutationBlock() returns a function that is applied to this flow's collector, so
                // that function can emit mutations directly.
                mutationBlock()(this)
            }
            is Action.ToggleMyListAction -> flow {
                // The details row's button tells which way to toggle: Remove means it is in My List.
                if (detailModel()?.myListButtonState == MyListButtonState.Remove) RecordingDetailMutateSuspend(this@PlayerViewModel, this) else RecordingDetailMutate(this)
            }
            is Action.ToggleRecordAction -> flow {
                // Passes the view model itself to mutateRecordingDetail, which runs inside this
                // flow builder.
                mutateRecordingDetail(this@PlayerViewModel)
            }
            is Action.RefreshAction -> flow {
                mutationBlock()(this)
            }
        }
    }

    /**
     * Gives the model of the first DetailsRow in the current state, or null if there is no such
     * row or its model is null; null sends ToggleMyListAction down the non-Remove branch.
     */
    private fun detailModel() = state.rows.filterIsInstance<FavoritesRowItem.DetailsRow>().firstOrNull()?.model

    override fun reduce(mutation: Mutation, state: State): State {
        // SetError empties rows, so later button-state mutations find no details row and change
        // nothing until SetData supplies rows again.
        return when (mutation) {
            is Mutation.SetData -> state.copy(
                    rows = mutation.rows,
                    isProgressBarVisible = false,
                    error = null,
                    isErrorTextViewVisible = false
            )
            is Mutation.ClearMutation -> state.copy(
                    isProgressBarVisible = state.isProgressBarVisible,
                    error = null,
                    isErrorTextViewVisible = false
            )
            is Mutation.SetError -> state.copy(
                    isProgressBarVisible = false,
                    rows = emptyList(),
                    error = mutation.exception,
                    isErrorTextViewVisible = true
            )
            is Mutation.SetMyListButtonState -> state.copy(
                    rows = state.rows.map {
                        // Every DetailsRow is updated and other rows pass through; a row with a
                        // null model keeps a null model because the safe call skips copy.
                        if (it is FavoritesRowItem.DetailsRow) {
                            it.withModel(it.model?.copy(myListButtonState =
                            mutation.myListButtonState))
                        } else {
                            it
                        }
                    }
            )
            is Mutation.SetRecordButtonState -> state.copy(
                    rows = state.rows.map {
                        // Mirrors the My List branch but writes recordButtonState, and copy keeps
                        // the model's other fields.
                        if (it is FavoritesRowItem.DetailsRow) {
                            it.withModel(it.model?.copy(recordButtonState =
                            mutation.recordButtonState))
                        } else {
                            it
                        }
                    }
            )
        }
    }
}
