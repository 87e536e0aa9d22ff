/*
 * Looks up the current device at the device service by this device's hash and identification, and
 * returns the response unchanged.
 */
package app.data.repository

import eu.obvano.data.network.model.MwRequestBody
import app.data.repository.ScheduleRepository as DeviceRepository

class FindCurrentDeviceJob(
    private val repository: DeviceRepository,
    private val googleToken: String?,
) {
    suspend operator fun invoke() = repository.run {
        val body = RequestMapFactory.create().apply {
            put("devicesHash", deviceInfo.hash)
            put("devicesIdentification", deviceInfo.identification)
            // The token key is sent only when a token was supplied.
            googleToken?.let { put("googleToken", it) }
        }
        deviceService.findCurrent(MwRequestBody(body))
    }
}
