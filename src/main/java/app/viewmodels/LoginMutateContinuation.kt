/*
 * Checks the stored login and password and sends the first empty field to the action channel as a
 * FormValidationException. With both filled, it shows a single action list, waits one second and
 * calls the vendor login. Success stores the token, logs in and returns. Any failure is printed
 * and sent to the action channel, and the previous form actions are emitted again.
 */
package app.viewmodels

import app.model.copy
import br.umtelecom.playtv.R
import eu.obvano.tv.utils.FormValidationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun AccountStore.loginMutate(collector: FlowCollector<AccountStore.Mutation>) {
    val currentState = state

    val login = currentState.login
    val password = currentState.password

    if (login.isEmpty()) {
        actionChannel.send(FormValidationException(R.string.label_login))
    } else if (password.isEmpty()) {
        actionChannel.send(FormValidationException(R.string.label_password))
    } else {
        collector.emit(AccountStore.Mutation.SetActions(listOf(AccountStore.getDvbRegionsAction())))
        delay(1_000)

        try {
            val response = vendorLoader().login(login, password)
            userManager.setToken(response.token)
            userManager.login()
            // Returning here skips the restore step below, so the single action list stays shown.
            return
        } catch (t: Throwable) {
            t.printStackTrace()
            actionChannel.send(t)
        }

        // Restores the form actions with the entered values
        collector.emit(
            AccountStore.Mutation.SetActions(state.lastActions.map { action ->
                when (action.id) {
                    AccountStore.getLoginAction().id -> action.copy(title = state.login)
                    AccountStore.getPasswordAction().id -> action.copy(title = state.password)
                    else -> action
                }
            })
        )
    }
}
