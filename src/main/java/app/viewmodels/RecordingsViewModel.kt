/*
 * A reactor view model for the recordings screen. The single Load action runs
 * RecordingsMutateCoroutine, which gets this view model and so its customer and recordings
 * repositories. The mutations it emits are folded by reduce into State, which drives the row list
 * and the progress, error and empty-text visibility.
 */
package app.viewmodels

import app.data.repository.RecordingRepository as RecordingsRepository
import app.model.ReportRowItem as RowItem
import app.data.repository.CustomerRepository
import app.viewmodels.RecordingsViewModel.Action
import app.viewmodels.RecordingsViewModel.Mutation
import app.viewmodels.RecordingsViewModel.State
import eu.obvano.tv.player.PlayerFlows
import app.player2.Revisioned
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RecordingsViewModel(
    val customerRepository: CustomerRepository,
    val recordingsRepository: RecordingsRepository,
    defaultDispatcher: CoroutineDispatcher
) : ReactorViewModel<Action, Mutation, State>(
    State(), defaultDispatcher
) {

    /**
     * Starts with the progress bar shown; only SetData and SetError hide it, and ClearError leaves
     * it as it is.
     */
    data class State(
        val rows: Revisioned<List<RowItem>> = Revisioned(1, emptyList()),
        val error: Throwable? = null,
        val isErrorTextViewVisible: Boolean = false,
        val isProgressBarVisible: Boolean = true,
        val isNoRecordingsTextViewVisible: Boolean = false
    )

    sealed class Action {
        object Load : Action()
    }

    sealed class Mutation {
        data class SetData(val rows: List<RowItem>) : Mutation()
        data class SetError(val exception: Throwable?) : Mutation()
        object ClearError : Mutation()
    }

    /**
     * Load is the only action, so this when needs no else branch.
     */
    override fun handleAction(action: Action): Flow<Mutation> = when (action) {
        is Action.Load -> flow(RecordingsMutateCoroutine(this))
    }

    override fun reduce(mutation: Mutation, state: State): State {
        // SetData treats a list of at most one row as empty: 0 or 1 rows show the no-recordings
        // text, 2 rows hide it. SetError empties the rows and hides that text so only the error
        // text shows, and ClearError touches only the error fields.
        return when (mutation) {
            is Mutation.SetData -> state.copy(
                rows = PlayerFlows.withValue(
                    state.rows,
                    mutation.rows
                ), error = null,
                isErrorTextViewVisible = false,
                isProgressBarVisible = false,
                isNoRecordingsTextViewVisible = mutation.rows.size <= 1
            )
            is Mutation.SetError -> state.copy(
                rows = PlayerFlows.withValue(
                    state.rows,
                    emptyList()
                ), error = mutation.exception,
                isErrorTextViewVisible = true,
                isProgressBarVisible = false,
                isNoRecordingsTextViewVisible = false
            )
            is Mutation.ClearError -> state.copy(
                error = null,
                isErrorTextViewVisible = false
            )
        }
    }
}
