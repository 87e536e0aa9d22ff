/*
 * Loads a list of rows through the ReactorViewModel cycle: the Load action runs mutateAccountRows
 * in a cold flow, and reduce turns any SetData into a fresh State that holds only its rows.
 */
package app.viewmodels

import app.data.repository.VendorRepository
import app.device.SessionManager
import app.model.RowModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RowsViewModel(
        val isParentalControlOn: Boolean,
        val isGuest: Boolean,
        val isRefreshEnabled: Boolean,
        val vendorRepositoryProvider: () -> VendorRepository,
        val userManager: SessionManager,
        defaultDispatcher: CoroutineDispatcher,
) : ReactorViewModel<RowsViewModel.Action, RowsViewModel.Mutation, RowsViewModel.State>(
        RowsViewModel.State(),
        defaultDispatcher,
) {
    sealed class Action {
        object Load : Action()
    }

    sealed class Mutation {
        data class SetData(val rows: List<RowModel>) : Mutation()
    }

    data class State(val rows: List<RowModel> = emptyList())

    /**
     * Load is the only action, so the when needs no else branch; adding an Action subclass stops
     * this from compiling until it is handled.
     */
    override fun handleAction(action: Action): Flow<Mutation> {
        return when (action) {
            is Action.Load -> flow { mutateAccountRows(this@RowsViewModel) }
        }
    }

    /**
     * State has one field, so building a new State drops nothing, and earlier rows are never
     * merged.
     */
    override fun reduce(mutation: Mutation, state: State): State {
        return when (mutation) {
            is Mutation.SetData -> State(mutation.rows)
        }
    }
}
