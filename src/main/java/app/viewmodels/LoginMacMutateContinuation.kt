package app.viewmodels

import timber.log.Timber as Logger
import app.repository.ObjectLoader
import app.data.repository.SmsRepository as SMSRepository
import app.device.SessionManager
import eu.obvano.data.model.Vendor
import kotlinx.coroutines.withContext

internal suspend fun loginMacMutate(
macAddress: String?,

regionLoader: Lazy<ObjectLoader<Vendor>>,

vendorRepository: Lazy<SMSRepository>,
sessionManager: SessionManager,
) {
// Returns before the vendor config is loaded, so a missing MAC costs no I/O.
if (macAddress == null) {
Logger.d("No MAC address, not trying to login by MAC")

return
}

try {
val loader = regionLoader.value
val region =
	withContext(loader.ioDispatcher) { loader.get() }

if (!region.macAddressLoginEnabled) {
	Logger.d("Login by MAC address is disabled in vendor config")
	
	return
}

// Login failures are caught here and config load failures by the outer catch. Neither is rethrown.
try {
	val loginResponse =
		vendorRepository.value.loginWithMacAddress(macAddress = macAddress)
	// The token is set before onLoggedIn runs.
	sessionManager.token = loginResponse.token
	sessionManager.onLoggedIn()
	
	Logger.d("Logged in via MAC address")
} catch (e: Throwable) {
	Logger.e("Login via MAC address failed")
	e.printStackTrace()
}
} catch (e: Throwable) {
e.printStackTrace()
}
}
