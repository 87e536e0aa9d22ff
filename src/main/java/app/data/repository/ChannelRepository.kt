package app.data.repository

import api.ChannelService
import app.device.BroadcastSession
import app.device.DeviceIdentity
import app.device.EdgeSession
import app.device.NetworkMonitor
import app.model2.Channel
import dao.ChannelDao
import eu.obvano.data.network.model.ChannelDto
import eu.obvano.data.network.model.MwRequestBody
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ChannelRepository(
    private val cacheEnabled: Boolean,
    private val channelDao: ChannelDao,
    private val channelService: ChannelService,
    private val broadcastSession: BroadcastSession,
    private val connectivityHelper: NetworkMonitor,
    private val deviceInfo: DeviceIdentity,
    private val edgeSession: EdgeSession,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Reset to zero by clearCache.
     */
    private var lastUpdated = 0L

    /**
     * The DTO carries isLocked and isPinProtected as integers; only 1 maps to true, any other
     * value to false.
     */
    private fun toChannel(channelDto: ChannelDto) = Channel(
        categoryIds = channelDto.categoryIds,
        customerRecordingLength = channelDto.customerRecordingLength,
        hasBroadcast = channelDto.hasBroadcast,
        hasMulticast = channelDto.hasMulticast,
        hasUnicast = channelDto.hasUnicast,
        id = channelDto.id,
        isLocked = channelDto.isLocked == 1,
        isPinProtected = channelDto.isPinProtected == 1,
        isRecordingAllowed = channelDto.isRecordingAllowed,
        logo = channelDto.logo,
        name = channelDto.name,
        number = channelDto.number,
        order = channelDto.order,
        rating = channelDto.rating,
        recordingLength = channelDto.recordingLength,
        type = channelDto.type
    )

    /**
     * Empties the local table so findWithId goes back to the service for every channel.
     */
    suspend fun clearCache() = withContext(ioDispatcher) {
        channelDao.deleteAll()
        lastUpdated = 0L
    }

    /**
     * Reads the DAO first and calls the service only on a miss; a null service result returns null
     * and stores nothing.
     */
    suspend fun findWithId(id: Long): Channel? = withContext(ioDispatcher) {
        // A fetched channel is inserted, so later lookups for the same id are served locally.
        channelDao.findWithId(id) ?: channelService.getById(MwRequestBody(hashMapOf<String, Any>(
            "channels_id" to id
        )))?.let { toChannel(it).also { channel -> channelDao.insert(channel) }
        }
    }
}
