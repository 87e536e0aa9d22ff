package app.viewmodels

import app.data.repository.SmsRepository
import app.data.repository.VendorRepository
import app.device.SessionManager
import eu.obvano.tv.BuildConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LoginViewModel(
    private val macAddress: String?,
    private val smsRepository: SmsRepository,
    private val vendorRepository: VendorRepository,
    private val userManager: SessionManager,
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
                copy(error = mutation.throwable, isErrorTextViewVisible = true)
            }
            is Mutation.SetPhone -> {
                copy(phone = mutation.phone)
            }
        }
    }

    override fun handleAction(action: Action): Flow<Mutation> {
        return when (action) {
            Action.SubmitLogin -> macLogin()
        }
    }


    // region Handle actions

    /**
     * Function to login user
     */
    private fun macLogin() = flow {
        // With no MAC address the flow completes without emitting anything, so the state never
        // changes.
        macAddress?.let { _macAddress ->

            try {
                val serialNumber = vendorRepository.getDeviceSerialNumber()

                val response = smsRepository.macLogin(_macAddress, serialNumber)

                // The SMS must be stored before the phone checks below, which read it back from
                // the session manager.
                userManager.setCurrentSms(response.activeProduct)

                // Release builds reject a login without a phone number; debug builds let it
                // through.
                if (!BuildConfig.DEBUG && userManager.getOnlineSms()?.phone.isNullOrBlank()) {
                    throw Exception("No one phone number registered with mac address: ${_macAddress}!")
                }

                // SetPhone is skipped when there is no phone, so an earlier phone value in the
                // state is kept.
                if (userManager.getOnlineSms()?.phone != null) {
                    emit(Mutation.SetPhone(userManager.getOnlineSms()?.phone))
                }

                emit(Mutation.SetLoggedIn)
            } catch (e: Throwable) {
                // Any failure, including the missing-phone case, sets the error and shows the
                // error text.
                emit(Mutation.SetError(e))
            }
        }
    }

    // end region
}
