/*
 * Asks the login view model to submit by sending it a SubmitLogin action.
 */
package app.ui.bindings

import app.viewmodels.LoginViewModel
import eu.obvano.tv.fragments.MacLoginFragment

internal suspend fun MacLoginFragment.onSubmitTap() {
            viewModel.actions.send(LoginViewModel.Action.SubmitLogin)
}
