/*
 * Shows progress, requests a QR login code on the repository's IO dispatcher and emits the
 * returned timestamp as the code. It then polls with that timestamp until a token arrives, stores
 * it, logs in and emits SetLoggedIn. Only a failure of the first request ends with SetError;
 * polling failures are printed and retried.
 */
package app.viewmodels

import app.data.repository.LoginQrCodeRequest
import app.data.repository.QrCodeDataRequest
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal suspend fun QrLoginViewModel.qrLoginMutate(collector: FlowCollector<QrLoginViewModel.Mutation>) {
    collector.emit(QrLoginViewModel.Mutation.ShowProgress)

    try {
        val timestamp = withContext(customerRepository.ioDispatcher) {
            LoginQrCodeRequest(customerRepository)()
        }
        collector.emit(QrLoginViewModel.Mutation.SetCode(timestamp))

        // Polls every 3 seconds until the QR code login has been confirmed
        var loggedIn = false
        while (!loggedIn) {
            delay(3_000)
            try {
                val qrCodeData = withContext(customerRepository.ioDispatcher) {
                    QrCodeDataRequest(customerRepository, timestamp)()
                }
                userManager.setToken(qrCodeData.token)
                userManager.login()
                loggedIn = true
                collector.emit(QrLoginViewModel.Mutation.SetLoggedIn)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    } catch (t: Throwable) {
        t.printStackTrace()
        collector.emit(QrLoginViewModel.Mutation.SetError(t))
    }
}
