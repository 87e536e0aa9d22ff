/*
 * Returns the channels the local store lists as available, refilling the store from the channel
 * service when the last refresh is more than five minutes old.
 */
package app.data.repository

import app.model2.Channel
import eu.obvano.data.network.model.MwRequestBody
import java.util.concurrent.TimeUnit

class FindAllChannelsCoroutine(
    private val repository: ChannelRepository
) {
    suspend operator fun invoke(): List<Channel> {
        val timeSinceLastUpdate = System.currentTimeMillis() - repository.lastUpdated
        if (timeSinceLastUpdate > TimeUnit.MINUTES.toMillis(5L)) {
            val body = MwRequestBody(hashMapOf("bcastOnly" to true, "mcastOnly" to true))
            repository.channelDao.insertAll(repository.channelService.getChannels(body).map { repository.toChannel(it) })
            // Stamped only after the insert, so a fetch that throws leaves the next call free to
            // retry.
            repository.lastUpdated = System.currentTimeMillis()
        }
        return repository.channelDao.findAllAvailable(repository.cacheEnabled, repository.isOnline)
    }
}
