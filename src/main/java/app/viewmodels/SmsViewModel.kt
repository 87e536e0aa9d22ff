/*
 * A reactor view model whose only action, Submit, runs mutate and switches the progress state on
 * around it. Reduce sets both state flags together: true while busy and false afterwards.
 */
package app.viewmodels

import app.data.repository.SmsRepository
import app.device.SessionManager
import vb.ProfileService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SmsViewModel(
    val phoneNumber: String?,
    val profileService: ProfileService,
    val smsRepository: SmsRepository,
    val userManager: SessionManager,
    defaultDispatcher: CoroutineDispatcher
) : ReactorViewModel<SmsViewModel.Action, SmsViewModel.Mutation, SmsViewModel.State>(
    State(),
    defaultDispatcher
) {
    data class State(
        val isProgressBarVisible: Boolean = false,
        val isRefreshing: Boolean = false
    )

    sealed class Action {
        object Submit : Action()
    }

    sealed class Mutation {
        object Idle : Mutation()
        object Busy : Mutation()
    }

    /**
     * Submit emits Busy, runs mutate with this view model, and emits Idle whether mutate returns
     * or throws. The progress indicator is therefore not left on after an error, and the error
     * itself is dropped.
     */
    override fun handleAction(action: Action): Flow<Mutation> = when (action) {
        is Action.Submit -> flow {
            emit(Mutation.Busy)
            try {
                mutate(this@SmsViewModel)
                emit(Mutation.Idle)
            } catch (e: Throwable) {
                emit(Mutation.Idle)
            }
        }
    }

    /**
     * Both flags always move together: Busy sets each to true, and Idle sets each to false.
     */
    override fun reduce(mutation: Mutation, state: State): State = when (mutation) {
        is Mutation.Idle -> state.copy(
            isProgressBarVisible = false,
            isRefreshing = false
        )
        is Mutation.Busy -> state.copy(
            isProgressBarVisible = true,
            isRefreshing = true
        )
    }
}
