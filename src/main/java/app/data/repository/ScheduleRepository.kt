package app.data.repository

import api.DeviceService
import app.device.DeviceIdentity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ScheduleRepository(
    val deviceInfo: DeviceIdentity,
    val deviceService: DeviceService,
    val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Sends the Firebase messaging token with this device's record, so the server can push to it.
     */
    suspend fun registerFirebaseId(googleToken: String) = withContext(ioDispatcher) {
        FindCurrentDeviceJob(this@ScheduleRepository, googleToken)()
    }

    /**
     * Stores the chosen DVB regions of this device; a null id leaves that network unchanged.
     */
    suspend fun updateDeviceRegions(
        dvbCRegionsId: Long?,
        dvbSRegionsId: Long?,
        dvbTRegionsId: Long?,
        dvbT2RegionsId: Long?
    ) = withContext(ioDispatcher) {
        DeviceUpdateJob(this@ScheduleRepository, dvbCRegionsId, dvbSRegionsId, dvbTRegionsId, dvbT2RegionsId)()
    }
}
