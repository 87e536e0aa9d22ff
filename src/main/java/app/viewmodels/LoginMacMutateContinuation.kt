/*
 * Tries to log in by MAC address, skipping silently when the address is null or the current record
 * from regionLoader has MAC login disabled. On success the returned token goes into sessionManager
 * before login() is called. Each failure is only logged, so callers never see an exception.
 */
package app.viewmodels

import timber.log.Timber as Logger
import app.data.repository.SmsRepository as SMSRepository
import app.data.repository.VendorRepository
import app.device.SessionManager
import kotlinx.coroutines.withContext

internal suspend fun loginMacMutate(
macAddress: String?,

regionLoader: () -> VendorRepository,

vendorRepository: () -> SMSRepository,
sessionManager: SessionManager,
) {
if (macAddress == null) {
Logger.d("No MAC address, not trying to login by MAC")

return
}

try {
val loader = regionLoader()
// findCurrent runs on the loader's own ioDispatcher, and execution resumes on the caller's context
// afterwards.
val region =
	withContext(loader.ioDispatcher) { loader.findCurrent() }

if (!region.isMacAddressLoginEnabled) {
	Logger.d("Login by MAC address is disabled in vendor config")
	
	return
}

try {
	val loginResponse =
		vendorRepository().loginWithMacAddress(macAddress = macAddress)
	sessionManager.setToken(loginResponse.token)
	sessionManager.login()
	
	Logger.d("Logged in via MAC address")
} catch (e: Throwable) {
	Logger.e("Login via MAC address failed")
	e.printStackTrace()
}
} catch (e: Throwable) {
e.printStackTrace()
}
}
