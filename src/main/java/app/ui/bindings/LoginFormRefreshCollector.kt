/*
 * Sends one Refresh action to the login fragment's account store, then returns.
 */
package app.ui.bindings

import app.viewmodels.AccountStore
import eu.obvano.tv.fragments.LoginFragment

class LoginFormRefreshCollector(private val fragment: LoginFragment) {

    suspend fun collect() {
        fragment.loginState.actions.send(AccountStore.Action.Refresh)
    }
}
