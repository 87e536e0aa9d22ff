/*
 * Holds the state of a recommendation search screen: emitAction passes Search through
 * SearchTransformContinuation's filter, handleAction turns it into mutations from
 * SearchMutateContinuation, and reduce maps each mutation to a whole new State. The three
 * mutations switch between a loading, an error and a data display, and rows are always replaced by
 * calling withValue on the previous Revisioned value.
 */
package app.viewmodels

import app.data.repository.RecommendationRepository
import app.player2.Revisioned
import eu.obvano.data.model.RecommendationRow
import eu.obvano.tv.player.withValue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class RecommendationViewModel2(
    val recommendationRepository: RecommendationRepository,
    defaultDispatcher: CoroutineDispatcher
) : ReactorViewModel<RecommendationViewModel2.Action, RecommendationViewModel2.Mutation, RecommendationViewModel2.State>(
    State(),
    defaultDispatcher
) {
    sealed class Action {
        data class Search(val query: String?) : Action()
    }

    sealed class Mutation {
        object StartLoading : Mutation()

        data class SetData(
            val rows: List<RecommendationRow>,
            val query: String?
        ) : Mutation()

        /**
         * The exception may be null, and the reducer still shows the error text.
         */
        data class SetError(val exception: Throwable?) : Mutation()
    }

    /**
     * In the initial state no progress, error or no-data text is shown, and rows start at revision
     * 1 with an empty list.
     */
    data class State(
        val error: Throwable? = null,
        val isErrorTextViewVisible: Boolean = false,
        val isNoDataTextViewVisible: Boolean = false,
        val isProgressBarVisible: Boolean = false,
        val rows: Revisioned<List<RecommendationRow>> = Revisioned(1, emptyList()),
        val query: String? = null
    )

    /**
     * Every branch builds State from scratch, so at most one of the three visibility flags is true
     * in any result. StartLoading keeps the query, SetError drops it to null, and SetData takes
     * the mutation's query; e.g. SetData(emptyList(), "tv") shows the no-data text, hides progress
     * and stores "tv".
     */
    override fun reduce(mutation: Mutation, state: State): State =
        when (mutation) {
            Mutation.StartLoading -> State(
                error = null,
                isErrorTextViewVisible = false,
                isNoDataTextViewVisible = false,
                isProgressBarVisible = true,
                rows = withValue(state.rows, emptyList()),
                query = state.query
            )
            is Mutation.SetError -> State(
                error = mutation.exception,
                isErrorTextViewVisible = true,
                isNoDataTextViewVisible = false,
                isProgressBarVisible = false,
                rows = withValue(state.rows, emptyList()),
                query = null
            )
            is Mutation.SetData -> State(
                error = null,
                isErrorTextViewVisible = false,
                isNoDataTextViewVisible = mutation.rows.isEmpty(),
                isProgressBarVisible = false,
                rows = withValue(state.rows, mutation.rows),
                query = mutation.query
            )
        }

    override fun handleAction(action: Action): Flow<Mutation> =
        when (action) {
            is Action.Search -> flow {
                // The query is stored as given, so a successful empty search keeps "" rather
                // than null in the state.
                // Any Throwable, including cancellation, is turned into an error state instead
                // of ending the flow.
                emitAll(with(SearchMutateContinuation) { mutate(action) })
            }
        }

    override fun emitAction(action: Action): Flow<Action> =
        when (action) {
            is Action.Search -> with(SearchTransformContinuation) { filter(action) }
        }
}
