/*
 * Holds the home screen state. handleAction turns each Action into a cold flow of Mutations, and
 * reduce folds each Mutation into a new immutable State; the ReactorViewModel base drives both
 * hooks. The loading work lives in helper functions, which are handed this view model, the flow
 * collector, a repository and cacheTimeout. Two channels expose error events as flows, separate
 * from the error kept in State.
 */
package app.viewmodels

import app.model.copy
import app.data.repository.CustomerRepository
import app.data.repository.RatingRepository
import app.data.repository.RecommendationRepository
import app.data.repository.VendorRepository
import app.data.repository.VodRepository
import app.model.HomeRowItem
import app.model.HomeRowItem.DetailsRow as HomeDetailsRow
import app.model.MyListButtonState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class HomeViewModel(
        val cacheTimeout: Long,
        val customerRepository: CustomerRepository,
        val useCache: Boolean,
        val ratingRepository: RatingRepository,
        val recommendationRepository: RecommendationRepository,
        val vendorRepository: VendorRepository,
        val vodRepository: VodRepository,
        defaultDispatcher: CoroutineDispatcher,
) : ReactorViewModel<HomeViewModel.Action, HomeViewModel.Mutation, HomeViewModel.State>(
        HomeViewModel.State(),
        defaultDispatcher,
) {
    /**
     * Channel() has no buffer, so a send waits until a collector of errors takes it, and
     * receiveAsFlow gives each error to only one collector.
     */
    val errorChannel = Channel<Throwable>()
    val errors: Flow<Throwable> = errorChannel.receiveAsFlow()

    private val _refreshErrorChannel = Channel<Throwable>()
    val refreshErrors: Flow<Throwable> = _refreshErrorChannel.receiveAsFlow()

    /**
     * RemoveFromMyList hands the collector (this) to vodDetailMutate along with the private
     * refresh error channel; Refresh passes the whole action so that ignoreCache reaches mutate.
     */
    override fun handleAction(action: Action): Flow<Mutation> {
        return when (action) {
            is Action.AddToMyList -> flow { mutateFlowCollector(this@HomeViewModel) }
            is Action.Refresh -> flow { mutate(this@HomeViewModel, action) }
            is Action.RemoveFromMyList -> flow { vodDetailMutate(recommendationRepository, _refreshErrorChannel, cacheTimeout, this) }
        }
    }

    override fun reduce(mutation: Mutation, state: State): State {
        return when (mutation) {
            is Mutation.SetData -> state.copy(
                    rows = mutation.rows,
                    error = null,
                    isErrorTextViewVisible = false,
                    isProgressBarVisible = false,
            )
            is Mutation.SetError -> state.copy(
                    rows = emptyList(),
                    error = mutation.exception,
                    isErrorTextViewVisible = true,
                    isProgressBarVisible = false,
            )
            is Mutation.SetMyListButtonState -> {
                // Only DetailsRow entries change: [A, Details(m), B] becomes [A, Details(m with
                // the new state), B], and a null model stays null through ?.
                val rows = state.rows.map {
                    if (it is HomeDetailsRow) {
                        val model = it.model?.copy(
                                myListButtonState = mutation.myListButtonState,
                        )
                        HomeDetailsRow(model = model)
                    } else it
                }
                state.copy(rows = rows)
            }
            is Mutation.Reset -> state.copy(error = null, isErrorTextViewVisible = false)
        }
    }

    sealed class Action {
        object AddToMyList : Action()
        data class Refresh(val ignoreCache: Boolean = false) : Action()
        object RemoveFromMyList : Action()
    }

    sealed class Mutation {
        data class SetData(val rows: List<HomeRowItem>) : Mutation()
        data class SetError(val exception: Throwable?) : Mutation()
        object Reset : Mutation()
        data class SetMyListButtonState(val myListButtonState: MyListButtonState?) : Mutation()
    }

    /**
     * The defaults show the progress bar with no rows until SetData or SetError hides it.
     */
    data class State(
            val rows: List<HomeRowItem> = emptyList(),
            val error: Throwable? = null,
            val isErrorTextViewVisible: Boolean = false,
            val isProgressBarVisible: Boolean = true,
    )
}
