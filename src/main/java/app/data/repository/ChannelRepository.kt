/*
 * Serves channel data from a local DAO, falls back to the remote service for single-id lookups,
 * and hands listing, number lookup, previous-channel, stream and startup work to helper objects
 * that receive this repository. Its public fields (DAO, service, sessions, network monitor, device
 * identity, dispatcher, lastUpdated) are the state those helpers can read. Most entry points
 * switch to ioDispatcher, while findPreviousChannel and getStream call their helpers on the
 * caller's context.
 */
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
    val cacheEnabled: Boolean,
    val channelDao: ChannelDao,
    val channelService: ChannelService,
    val broadcastSession: BroadcastSession,
    val connectivityHelper: NetworkMonitor,
    val deviceInfo: DeviceIdentity,
    val edgeSession: EdgeSession,
    val ioDispatcher: CoroutineDispatcher
) {
    var lastUpdated = 0L

    /**
     * Reflects only the Ethernet link reported by the monitor.
     */
    val isOnline get() = connectivityHelper.connectedViaEthernet

    /**
     * Lock and PIN flags arrive as integers, and only the value 1 maps to true, so 0, 2 or any
     * other value becomes false.
     */
    fun toChannel(channelDto: ChannelDto) = Channel(
        channelDto.categoryIds,
        channelDto.customerRecordingLength,
        channelDto.hasBroadcast,
        channelDto.hasMulticast,
        channelDto.hasUnicast,
        channelDto.id,
        channelDto.isLocked == 1,
        channelDto.isPinProtected == 1,
        channelDto.isRecordingAllowed,
        channelDto.logo,
        channelDto.name,
        channelDto.number,
        channelDto.order,
        channelDto.rating,
        channelDto.recordingLength,
        channelDto.type
    )

    suspend fun clearCache() = withContext(ioDispatcher) {
        channelDao.deleteAll()
        // lastUpdated is public, so zeroing it here lets any code that checks it see the store as
        // never filled.
        lastUpdated = 0L
    }

    /**
     * Checks the local row first and, on a miss, requests the id under "channels_id", converts the
     * DTO and stores it, so a second call for the same id is answered by the DAO. A null reply
     * yields null and stores nothing.
     */
    suspend fun findWithId(id: Long): Channel? = withContext(ioDispatcher) {
        channelDao.findWithId(id) ?: channelService.getById(MwRequestBody(hashMapOf<String, Any>(
            "channels_id" to id
        )))?.let { toChannel(it).also { channel -> channelDao.insert(channel) }
        }
    }

    suspend fun findAllChannels(): List<Channel> = withContext(ioDispatcher) { FindAllChannelsCoroutine(this@ChannelRepository)() }

    /**
     * An Int extension declared inside the class, so callers need the repository as a receiver,
     * e.g. with(repo) { 5.findWithNumber() }.
     */
    suspend fun Int.findWithNumber(): Channel? = withContext(ioDispatcher) { FindChannelWithNumberCoroutine(this@ChannelRepository, this@findWithNumber)() }

    suspend fun findPreviousChannel(channelId: Long): Channel? = FindPreviousChannelCoroutine(this, channelId)()

    suspend fun getStream(multicast: Boolean, channelId: Long, timestamp: java.util.Date?) = ChannelStreamFetcher(this, multicast, channelId, timestamp).fetch()

    suspend fun fetchStartupChannel(): Channel? = withContext(ioDispatcher) { StartupChannelLoader(this@ChannelRepository).load() }
}
