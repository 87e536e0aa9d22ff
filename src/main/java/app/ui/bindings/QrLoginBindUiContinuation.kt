/*
 * Asks the QR login view model to initialize by sending its Initialize action.
 */
package app.ui.bindings

import app.viewmodels.QrLoginViewModel
import eu.obvano.tv.fragments.QrLoginFragment

internal suspend fun QrLoginFragment.requestQrCode5b() {
                viewModel.actions.send(QrLoginViewModel.Action.Initialize)
}
