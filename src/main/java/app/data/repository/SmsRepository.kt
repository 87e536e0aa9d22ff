/*
 * Sends login and portal requests to the remote SMS service, building each as a string-keyed map
 * wrapped in MwRequestBody and running it on the IO dispatcher. The constructor's vendorsId is
 * added to both login requests, and portalsId is used only by the portal lookup. No state is kept
 * between calls; fetchPortal simply calls getPortal.
 */
package app.data.repository

import api.SmsService
import eu.obvano.data.model.LoginResponse
import eu.obvano.data.network.model.MwRequestBody
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SmsRepository(
    val portalsId: Long,
    val vendorsId: Long,
    private val smsService: SmsService,
    private val ioDispatcher: CoroutineDispatcher
) {
    suspend fun login(login: String, password: String): LoginResponse = withContext(ioDispatcher) {
        // The keys are the field names the request body carries, and the password is sent exactly
        // as passed in.
        val map = HashMap<String, Any>().apply {
            put("login", login)
            put("password", password)
            put("vendors_id", vendorsId)
        }
        smsService.login(MwRequestBody(map))
    }

    suspend fun loginWithMacAddress(macAddress: String): LoginResponse = withContext(ioDispatcher) {
        val map = HashMap<String, Any>().apply {
            put("mac_address", macAddress)
            put("vendors_id", vendorsId)
        }
        smsService.loginWithMacAddress(MwRequestBody(map))
    }

    suspend fun getPortal() = withContext(ioDispatcher) {
        val map = HashMap<String, Any>().apply {
            put("motvPortalsId", portalsId)
        }
        smsService.getPortal(MwRequestBody(map))
    }

    suspend fun fetchPortal() = getPortal()
}
