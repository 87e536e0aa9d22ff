/*
 * Builds a single DASH stream request for one channel from the fetcher's arguments and the
 * repository's device, connectivity, edge and broadcast state, then passes it to the channel
 * service's getStream, whose result fetch returns unchanged.
 */
package app.data.repository

import eu.obvano.data.model.StreamFormat
import eu.obvano.data.network.model.MwRequestBody
import java.util.Date
import java.util.concurrent.TimeUnit

internal class ChannelStreamFetcher(
    private val repository: ChannelRepository,
    private val multicast: Boolean,
    private val channelId: Long,
    private val timestamp: Date?,
) {
    suspend fun fetch() = repository.channelService.getStream(
        MwRequestBody(
            HashMap<String, Any?>().apply {
                put("bb8Ready", true)
                // Broadcast is only asked for when multicast is requested, caching is on, and at
                // least the blacklist duration has passed since broadcast was last blacklisted.
                put(
                    "bcast",
                    multicast &&
                        repository.cacheEnabled &&
                        System.currentTimeMillis() - repository.broadcastSession.blacklistedAt >= repository.broadcastSession.blacklistDuration,
                )
                put("channelsId", channelId)
                put("devices_hash", repository.deviceInfo.installationId)
                put("devices_identification", repository.deviceInfo.deviceInfo)
                // Multicast is sent as true only when it was requested and the device is connected
                // via Ethernet; otherwise it is false.
                put("mcast", multicast && repository.connectivityHelper.connectedViaEthernet)
                // Active edge ids go out as non-preferred, while valid ids go out as preferred.
                put("nonpreferredEdgesIds", repository.edgeSession.activeIds)
                put("preferredEdgesIds", repository.edgeSession.validIds)
                // This is sent only when a timestamp was given, converted from milliseconds to
                // whole seconds, so 1500 ms becomes 1.
                timestamp?.let { put("timestamp", TimeUnit.MILLISECONDS.toSeconds(it.time)) }
                put("type", StreamFormat.DASH)
            },
        ),
    )
}
