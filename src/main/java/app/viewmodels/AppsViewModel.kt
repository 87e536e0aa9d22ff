/*
 * Keeps the state of an apps screen in reducer style. handleAction turns a Load action into a flow
 * of mutations through appsMutate, and reduce folds each mutation into a new immutable State.
 * ReactorViewModel receives the initial State and the dispatcher. A fresh State has the progress
 * bar visible and no rows, so the screen shows loading until SetData or SetError arrives.
 */
package app.viewmodels

import app.data.repository.AccountRepository as AppRepository
import app.model2.AppRow
import app.player2.Revisioned
import eu.obvano.tv.player.update
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AppsViewModel(
    val isFreeVod: Boolean,
    val appRepository: AppRepository,
    defaultDispatcher: CoroutineDispatcher
) : ReactorViewModel<AppsViewModel.Action, AppsViewModel.Mutation, AppsViewModel.State>(
    State(),
    defaultDispatcher
)
{
    /**
     * The flow builder is cold, so appsMutate runs only when the returned flow is collected, once
     * per Load.
     */
    override fun handleAction(action: Action): Flow<Mutation> = when (action) {
        is Action.Load -> flow {
            appsMutate(this@AppsViewModel)
        }
    }

    /**
     * Rows always go through update on the current Revisioned value instead of being replaced by a
     * new Revisioned. SetData with an empty list hides the progress bar and shows the no-data
     * text.
     */
    override fun reduce(mutation: Mutation, state: State): State = when (mutation) {
        is Mutation.SetData -> state.copy(
            rows = state.rows.update(mutation.rows),
            error = null,
            isErrorTextViewVisible = false,
            isProgressBarVisible = false,
            isNoDataTextViewVisible = mutation.rows.isEmpty()
        )
        is Mutation.SetError -> state.copy(
            rows = state.rows.update(emptyList()),
            error = mutation.exception,
            isErrorTextViewVisible = true,
            isProgressBarVisible = false,
            isNoDataTextViewVisible = false
        )
        // Keeps the rows and visibility flags, only drops the error
        is Mutation.ClearError -> state.copy(
            error = null,
            isErrorTextViewVisible = false
        )
        // Drops the rows and the error before a reload
        is Mutation.ClearData -> state.copy(
            rows = state.rows.update(emptyList()),
            error = null,
            isErrorTextViewVisible = false
        )
    }

    sealed class Action {
        object Load : Action()
    }

    sealed class Mutation {
        data class SetData(val rows: List<AppRow>) : Mutation()
        data class SetError(val exception: Throwable) : Mutation()
        object ClearError : Mutation()
        object ClearData : Mutation()
    }

    /**
     * Row data starts at revision 1 with an empty list.
     */
    data class State(
        val rows: Revisioned<List<AppRow>> = Revisioned(1, emptyList()),
        val error: Throwable? = null,
        val isErrorTextViewVisible: Boolean = false,
        val isProgressBarVisible: Boolean = true,
        val isNoDataTextViewVisible: Boolean = false
    )
}
