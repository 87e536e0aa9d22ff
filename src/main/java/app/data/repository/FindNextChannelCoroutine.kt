/*
 * Returns the channel after the given id in the available-channel list, which is loaded on the
 * repository's IO dispatcher.
 */
package app.data.repository

import app.model2.Channel
import kotlinx.coroutines.withContext

class FindNextChannelCoroutine(
    private val repository: ChannelRepository,
    private val channelId: Long
) {
    suspend operator fun invoke(): Channel? {
        val channels = withContext(repository.ioDispatcher) { FindAllChannelsCoroutine(repository)() }
        val indexOfChannel = channels.indexOfFirst { it.id == channelId }
        val lastIndex = channels.size - 1
        return when {
            // Null if the id is absent (-1) or is the last entry: with three channels, index 2
            // fails 2 > 2.
            indexOfChannel >= 0 && lastIndex > indexOfChannel -> channels[indexOfChannel + 1]
            else -> null
        }
    }
}
