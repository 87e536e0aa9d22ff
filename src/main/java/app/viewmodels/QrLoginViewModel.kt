/*
 * Keeps the QR login screen's state in a reducer. The Initialize action is handled by a flow that
 * qrLoginMutate fills with mutations, and reduce folds each one into State, starting from State().
 * ShowProgress resets code and error to null, SetCode and SetError both hide the spinner, and
 * SetLoggedIn changes nothing but isLoggedIn.
 */
package app.viewmodels

import app.data.repository.CustomerRepository
import app.device.SessionManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import timber.log.Timber

class QrLoginViewModel(
    val customerRepository: CustomerRepository,
    val userManager: SessionManager,
    defaultDispatcher: CoroutineDispatcher,
) : ReactorViewModel<QrLoginViewModel.Action, QrLoginViewModel.Mutation, QrLoginViewModel.State>(State(), defaultDispatcher) {

    /**
     * Each Initialize gets a fresh flow, and which mutations it emits, and in what order, is
     * decided by qrLoginMutate.
     */
    override fun handleAction(action: Action): Flow<Mutation> = when (action) {
        is Action.Initialize -> flow { qrLoginMutate(this) }
    }

    /**
     * SetError leaves isQrContainerVisible unchanged.
     */
    override fun reduce(mutation: Mutation, state: State): State = when (mutation) {
        is Mutation.SetCode -> state.copy(
            code = mutation.code,
            isProgressBarVisible = false,
            isQrContainerVisible = true,
        )
        is Mutation.SetError -> state.copy(
            error = mutation.throwable,
            isErrorTextViewVisible = true,
            isProgressBarVisible = false,
        )
        is Mutation.ShowProgress -> state.copy(
            code = null,
            error = null,
            isProgressBarVisible = true,
            isErrorTextViewVisible = false,
        )
        is Mutation.SetLoggedIn -> state.copy(
            isLoggedIn = true,
        )
    }

    sealed class Action {
        object Initialize : Action()
    }

    sealed class Mutation {
        /**
         * SetCode keeps error and isErrorTextViewVisible as they were, so an earlier error stays
         * visible unless ShowProgress was reduced in between.
         */
        data class SetCode(val code: Long) : Mutation()
        data class SetError(val throwable: Throwable?) : Mutation()
        object ShowProgress : Mutation()
        object SetLoggedIn : Mutation()
    }

    /**
     * Every flag starts false, so nothing is shown until the first mutation is reduced.
     */
    data class State(
        val code: Long? = null,
        val error: Throwable? = null,
        val isErrorTextViewVisible: Boolean = false,
        val isLoggedIn: Boolean = false,
        val isProgressBarVisible: Boolean = false,
        val isQrContainerVisible: Boolean = false,
    )
}
