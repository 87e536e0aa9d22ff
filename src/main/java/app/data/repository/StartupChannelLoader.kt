/*
 * Fetches the startup channel, saves it in the local channel table and returns it.
 */
package app.data.repository

import app.model2.Channel

class StartupChannelLoader(private val repository: ChannelRepository) {

    /**
     * Returns null and writes nothing when the service reports no startup channel.
     */
    suspend fun load(): Channel? =
        repository.channelService.getStartupChannel()?.run {
            val channel = repository.toChannel(this)
            repository.channelDao.insert(channel)
            channel
        }
}
