/*
 * Turns a Load action into mutations and folds each mutation into a screen state of categories
 * plus error, progress and no-data flags. Load hands the emitting to mutateChannelCategories, and
 * reduce applies whatever arrives, in order. SetData and SetError both replace the categories
 * through PlayerFlows.nextRevision, which also receives the previous value. ClearError leaves the
 * categories untouched.
 */
package app.viewmodels

import app.data.repository.ChannelCategoryRepository
import app.model2.ChannelCategory
import app.player2.Revisioned
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ChannelCategoryViewModel(
        private val channelCategoryRepository: ChannelCategoryRepository,
        defaultDispatcher: CoroutineDispatcher
) : ReactorViewModel<ChannelCategoryViewModel.Action, ChannelCategoryViewModel.Mutation, ChannelCategoryViewModel.State>(
        State(),
        defaultDispatcher) {

    // The repository under the name the categories handler reads.
    val categoryRepository: ChannelCategoryRepository
        get() = channelCategoryRepository

    sealed class Action {
        object Load : Action()
    }

    sealed class Mutation {
        data class SetData(val categories: List<ChannelCategory>) : Mutation()
        data class SetError(val exception: Throwable?) : Mutation()
        object ClearError : Mutation()
    }

    /**
     * The defaults show the progress bar with an empty list at revision 1, so the screen reads as
     * loading until the first SetData or SetError arrives.
     */
    data class State(
            val categories: Revisioned<List<ChannelCategory>> = Revisioned(1, emptyList()),
            val error: Throwable? = null,
            val isErrorTextViewVisible: Boolean = false,
            val isProgressBarVisible: Boolean = true,
            val isNoDataTextViewVisible: Boolean = false
    )

    /**
     * The flow body runs only when the flow is collected, so collecting the same Load flow twice
     * calls mutateChannelCategories twice.
     */
    override fun handleAction(action: Action): Flow<Mutation> = when (action) {
        is Action.Load -> flow {
            // Clearing first hides a previous error while the load runs; the progress and no-data
            // flags stay as they were.
            // Copied to a list so the state holds a fixed snapshot of what the repository
            // returned.
            mutateChannelCategories(this@ChannelCategoryViewModel)
        }
    }

    /**
     * An empty list from SetData turns on the no-data text and hides the progress bar: zero
     * categories gives isNoDataTextViewVisible true and isProgressBarVisible false. SetError
     * empties the list and shows only the error text.
     */
    override fun reduce(mutation: Mutation, state: State): State = when (mutation) {
        is Mutation.SetData -> state.copy(
                categories = PlayerFlows.nextRevision(
                        state.categories,
                        mutation.categories
                ),
                error = null,
                isErrorTextViewVisible = false,
                isProgressBarVisible = false,
                isNoDataTextViewVisible = mutation.categories.isEmpty()
        )

        is Mutation.SetError -> state.copy(
                categories = PlayerFlows.nextRevision(state.categories, emptyList()),
                error = mutation.exception,
                isErrorTextViewVisible = true,
                isProgressBarVisible = false,
                isNoDataTextViewVisible = false
        )

        // Carries the progress and no-data flags over unchanged, so clearing an error never hides
        // a progress bar that is still showing.
        Mutation.ClearError -> state.copy(
                error = null,
                isErrorTextViewVisible = false,
                isProgressBarVisible = state.isProgressBarVisible,
                isNoDataTextViewVisible = state.isNoDataTextViewVisible
        )
    }
}
