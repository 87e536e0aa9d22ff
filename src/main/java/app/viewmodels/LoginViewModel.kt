/*
 * Holds the login screen state in a reducer-style view model. A SubmitLogin action becomes a flow
 * of mutations produced by MacLoginMutateSuspend, and reduce folds each mutation into a new
 * immutable copy of LoginState.
 */
package app.viewmodels

import app.data.repository.SmsRepository
import app.data.repository.VendorRepository
import app.device.SessionManager
import eu.obvano.tv.BuildConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LoginViewModel(
    val macAddress: String?,
    val smsRepository: SmsRepository,
    val vendorRepository: VendorRepository,
    val userManager: SessionManager,
    defaultDispatcher: CoroutineDispatcher
) : ReactorViewModel<LoginViewModel.Action, LoginViewModel.Mutation, LoginViewModel.LoginState>(
    LoginState(
        macAddressTextViewText = macAddress?.chunked(2)?.joinToString(":")
    ),
    defaultDispatcher
) {

    sealed class Action {
        object SubmitLogin : Action()
    }

    sealed class Mutation {
        object SetLoggedIn : Mutation()
        data class SetError(val throwable: Throwable?) : Mutation()
        data class SetPhone(val phone: String?) : Mutation()
    }

    data class LoginState(
        val error: Throwable? = null,
        val isErrorTextViewVisible: Boolean = false,
        val isLoggedIn: Boolean = false,
        val macAddressTextViewText: String? = null,
        val phone: String? = null
    )

    override fun reduce(mutation: Mutation, state: LoginState): LoginState = with(state) {
        when (mutation) {
            Mutation.SetLoggedIn -> {
                copy(isLoggedIn = true)
            }
            is Mutation.SetError -> {
                // An error always makes the error text visible, even if the throwable is null, and
                // no mutation here hides it again.
                copy(error = mutation.throwable, isErrorTextViewVisible = true)
            }
            is Mutation.SetPhone -> {
                copy(phone = mutation.phone)
            }
        }
    }

    override fun handleAction(action: Action): Flow<Mutation> {
        return when (action) {
            // Passes the view model and this flow's own collector to MacLoginMutateSuspend. That
            // call runs only when the returned flow is collected.
            Action.SubmitLogin -> flow { MacLoginMutateSuspend(this@LoginViewModel, this) }
        }
    }

}
