/*
 * Looks up the current vendor's phone, then retries MAC-address login every three seconds until it
 * succeeds, storing the token, logging the user in and emitting SetLoggedIn. Errors inside the
 * loop are printed and retried; a failure outside it, such as the vendor lookup, emits SetError.
 */
package app.viewmodels

import app.viewmodels.LoginViewModel as MacLoginViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.delay

suspend fun MacLoginMutateSuspend(viewModel: MacLoginViewModel, flowCollector: FlowCollector<MacLoginViewModel.Mutation>) {
    val macAddress = viewModel.macAddress
    // Without a MAC address the flow emits one SetError and stops without polling.
    if (macAddress == null) {
        flowCollector.emit(MacLoginViewModel.Mutation.SetError(RuntimeException("No MAC address found")))
        return
    }

    try {
        // Get the vendor info
        val vendor = viewModel.vendorRepository.findCurrent()
        flowCollector.emit(MacLoginViewModel.Mutation.SetPhone(vendor.phone))

        var isLoggedIn = false
        // There is no attempt limit; the loop ends only on success or when an exception leaves the
        // outer try.
        while (!isLoggedIn) {
            // Wait 3 seconds before checking again
            delay(3000)

            try {
                // Try auto-login with MAC address
                val authCookie = viewModel.smsRepository.loginWithMacAddress(macAddress)

                // Save the token to userManager
                viewModel.userManager.setToken(authCookie.token)
                viewModel.userManager.login()
                // Set only after setToken and login both return, so if either throws the next tick
                // tries again.
                isLoggedIn = true
                flowCollector.emit(MacLoginViewModel.Mutation.SetLoggedIn)
            } catch (e: Throwable) {
                // Not logged in yet, will retry
                e.printStackTrace()
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        flowCollector.emit(MacLoginViewModel.Mutation.SetError(e))
    }
}
