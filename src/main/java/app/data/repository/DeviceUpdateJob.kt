/*
 * Sends a device update to the device service with the current device hash and identification,
 * plus whichever of the four DVB region ids were given.
 */
package app.data.repository

import eu.obvano.data.network.model.MwRequestBody
import app.data.repository.ScheduleRepository as DeviceRepository

class DeviceUpdateJob(
    private val repository: DeviceRepository,
    private val dvbCRegionsId: Long?,
    private val dvbSRegionsId: Long?,
    private val dvbTRegionsId: Long?,
    private val dvbT2RegionsId: Long?,
) {
    suspend operator fun invoke(): Unit = repository.run {
        val body = RequestMapFactory.create().apply {
            // Each region id is added only when non-null, so a null id leaves its key out of the
            // request instead of sending a null value.
            dvbCRegionsId?.let { put("devicesDvbCRegionsId", it) }
            dvbSRegionsId?.let { put("devicesDvbSRegionsId", it) }
            dvbTRegionsId?.let { put("devicesDvbTRegionsId", it) }
            dvbT2RegionsId?.let { put("devicesDvbT2RegionsId", it) }
            put("devicesHash", deviceInfo.hash)
            put("devicesIdentification", deviceInfo.identification)
        }
        deviceService.update(MwRequestBody(body))
    }
}
