/*
 * Sends one Load action to the account model's actions, returning once that send completes.
 */
package app.ui.bindings

import app.viewmodels.RowsViewModel
import eu.obvano.tv.fragments.AccountFragment

class AccountBindUi(private val fragment: AccountFragment) {
    suspend fun invokeSuspend() {
        val actions = fragment.accountModel.value.actions
        actions.send(RowsViewModel.Action.Load)
    }
}
