package app.viewmodels

import app.data.repository.CustomerRepository
import app.device.SessionManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import timber.log.Timber

class QrLoginViewModel(
    private val customerRepository: CustomerRepository,
    private val userManager: SessionManager,
    defaultDispatcher: CoroutineDispatcher,
) : ReactorViewModel<QrLoginViewModel.Action, QrLoginViewModel.Mutation, QrLoginViewModel.State>(State(), defaultDispatcher) {

    override fun handleAction(action: Action): Flow<Mutation> = when (action) {
        is Action.Initialize -> flow {
            // ShowProgress also clears the code and error left by an earlier attempt before the
            // new request starts.
            emit(Mutation.ShowProgress)
            try {
                val qrLoginResponse = withContext(customerRepository.ioDispatcher) {
                    customerRepository.qrLogin()
                }
                // A missing code aborts here, before any credentials are written to the session
                // manager.
                if (qrLoginResponse.code == null) throw Throwable("QR kód ziskanie zlyhalo. Ide o prvy zmapovany box?")
                // Later failures leave these session values set, but isLoggedIn stays unset
                // because it is written only at the end.
                userManager.username = qrLoginResponse.username
                userManager.password = qrLoginResponse.password
                val customerResponse = withContext(customerRepository.ioDispatcher) {
                    customerRepository.findByUsername(qrLoginResponse.username)
                }
                userManager.customer = customerResponse
                val accessToken = qrLoginResponse.accessToken
                // A null or empty token throws IllegalArgumentException, which the catch below
                // turns into SetError.
                require(!accessToken.isNullOrEmpty()) { "Access token je prazdny, hodi nDVR easy?" }
                userManager.accessToken = accessToken
                // The code is emitted before the countdown wait, so the QR is visible while that
                // call suspends.
                emit(Mutation.SetCode(qrLoginResponse.code!!))
                val countdownResponse = withContext(customerRepository.ioDispatcher) {
                    customerRepository.qrLoginWaitForCountdown(qrLoginResponse.code!!)
                }
                userManager.refreshToken = countdownResponse.refreshToken
                userManager.capsDataString = qrLoginResponse.capsDataString
                // The login flag is set last, after the refresh token and caps data are stored.
                userManager.isLoggedIn = true
                emit(Mutation.SetLoggedIn)
            }
            catch (err: Throwable) {
                Timber.e(err)
                emit(Mutation.SetError(err))
            }
        }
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
        data class SetCode(val code: Long) : Mutation()
        data class SetError(val throwable: Throwable?) : Mutation()
        object ShowProgress : Mutation()
        object SetLoggedIn : Mutation()
    }

    data class State(
        val code: Long? = null,
        val error: Throwable? = null,
        val isErrorTextViewVisible: Boolean = false,
        val isLoggedIn: Boolean = false,
        val isProgressBarVisible: Boolean = false,
        val isQrContainerVisible: Boolean = false,
    )
}
