/*
 * Looks up a channel by its number in the local store, and refreshes from the channel service only
 * when it is missing and the last refresh is over five minutes old.
 */
package app.data.repository

import app.model2.Channel
import eu.obvano.data.network.model.MwRequestBody
import java.util.concurrent.TimeUnit

internal class FindChannelWithNumberCoroutine(
    private val repository: ChannelRepository,
    private val number: Int
) {
    suspend operator fun invoke(): Channel? {
        val channel = repository.channelDao.findWithNumber(number)
        val timeSinceLastUpdate = System.currentTimeMillis() - repository.lastUpdated
        // A stored hit skips the network whatever its age, and a miss after the refresh still
        // yields null.
        if (channel == null && timeSinceLastUpdate > TimeUnit.MINUTES.toMillis(5L)) {
            val body = MwRequestBody(hashMapOf())
            repository.channelDao.insertAll(repository.channelService.getChannels(body).map { repository.toChannel(it) })
            repository.lastUpdated = System.currentTimeMillis()
            return repository.channelDao.findWithNumber(number)
        }
        return channel
    }
}
