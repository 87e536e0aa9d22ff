/*
 * Keeps the screen state for a category detail view in reactor style. handleAction turns each
 * Action into a flow of Mutations, and reduce folds each Mutation into a new immutable State. The
 * flow for each action comes from a helper that receives this view model or the flow collector, so
 * it can reach the repositories and channels. The first State shows only the progress bar. SetData
 * or SetError hides it again. Errors and retries are also published as separate flows, each backed
 * by a channel.
 */
package app.viewmodels

import app.model.copy
import kotlinx.coroutines.CoroutineDispatcher as DefaultDispatcher
import app.data.repository.RatingRepository
import app.data.repository.RecommendationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow as SuspendFlow
import app.model.BrowseRowItem
import app.model.MyListButtonState
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.channels.Channel

class CategoryDetailViewModel(
    val channelId: Long,
    val isRestricted: Boolean,
    val ratingRepository: RatingRepository,
    val recommendationRepository: RecommendationRepository,
    defaultDispatcher: DefaultDispatcher
) : ReactorViewModel<CategoryDetailViewModel.Action, CategoryDetailViewModel.Mutation, CategoryDetailViewModel.State>(
    CategoryDetailViewModel.State(),
    defaultDispatcher
) {
    /**
     * Throwables sent here never pass through reduce or State.error. Collectors see them only
     * through the errors flow built from this channel.
     */
    val errorChannel = Channel<Throwable>()
    val errors: Flow<Throwable> = PlayerFlows.asFlow(errorChannel)
    val retryChannel = Channel<Throwable>()
    val retries: Flow<Throwable> = PlayerFlows.asFlow(retryChannel)

    override fun handleAction(action: Action): Flow<Mutation> = when (action) {
        is Action.AddToMyListAction -> {
            SuspendFlow { CategoryDetailMutation(this@CategoryDetailViewModel).invoke { emit(it) } }
        }
        is Action.RefreshAction -> {
            SuspendFlow { CategoryDetailMutateLambda(this@CategoryDetailViewModel)(this) }
        }
        is Action.RemoveFromMyListAction -> {
            SuspendFlow { CategoryDetailMutate(this) }
        }
    }

    /**
     * SetData and SetError both hide the progress bar. SetData also clears any earlier error.
     * SetError empties rows, so the error text is never shown next to stale data. ClearMutation
     * hides the error text but leaves rows and the progress flag as they were.
     */
    override fun reduce(mutation: Mutation, state: State): State = when (mutation) {
        is Mutation.SetData -> state.copy(
            rows = mutation.rows,
            error = null,
            isErrorTextViewVisible = false,
            isProgressBarVisible = false
        )
        is Mutation.SetError -> state.copy(
            rows = listOf(),
            error = mutation.exception,
            isErrorTextViewVisible = true,
            isProgressBarVisible = false
        )
        is Mutation.SetMyListButtonState -> {
            // Only DetailsRow entries take the new button state, and other row kinds pass through
            // unchanged. A DetailsRow whose model is null stays null, because copy is reached
            // through ?.
            val newRows = state.rows.map {
                when (it) {
                    is BrowseRowItem.DetailsRow -> BrowseRowItem.DetailsRow(
                        it.model?.copy(
                            myListButtonState = mutation.myListButtonState
                        )
                    )
                    else -> it
                }
            }
            state.copy(rows = newRows)
        }
        is Mutation.ClearMutation -> state.copy(error = null, isErrorTextViewVisible = false)
    }

    sealed class Action {
        object AddToMyListAction : Action()
        object RefreshAction : Action()
        object RemoveFromMyListAction : Action()
    }

    sealed class Mutation {
        data class SetData(val rows: List<BrowseRowItem>) : Mutation()
        data class SetError(val exception: Throwable) : Mutation()
        object ClearMutation : Mutation()
        data class SetMyListButtonState(val myListButtonState: MyListButtonState) : Mutation()
    }

    /**
     * The defaults describe a loading screen with no rows and no error, and the progress bar stays
     * visible until a SetData or SetError arrives.
     */
    data class State(
        val rows: List<BrowseRowItem> = emptyList(),
        val error: Throwable? = null,
        val isErrorTextViewVisible: Boolean = false,
        val isProgressBarVisible: Boolean = true
    )
}
