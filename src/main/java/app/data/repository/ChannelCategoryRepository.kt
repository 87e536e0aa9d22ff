/*
 * Keeps a local store of channel categories and refreshes it from the remote service when the
 * stored copy is more than five minutes old. findAll fetches DTOs, maps them through
 * toChannelCategory, inserts them, stamps lastUpdated, then reads the result from the DAO.
 * clearCache empties the store and resets the stamp so the next findAll fetches again. All work
 * runs on the injected IO dispatcher.
 */
package app.data.repository

import api.ChannelCategoryService
import app.model2.ChannelCategory
import dao.ChannelCategoryDao
import eu.obvano.data.network.model.ChannelCategoryDto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class ChannelCategoryRepository(
    private val channelCategoryDao: ChannelCategoryDao,
    private val channelCategoryService: ChannelCategoryService,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Epoch millis of the last refresh, held in memory only; 0 means never, so the first findAll
     * on any instance fetches.
     */
    private var lastUpdated = 0L

    private fun toChannelCategory(channelCategoryDto: ChannelCategoryDto) = ChannelCategory(
        channelCategoryDto.description,
        channelCategoryDto.id,
        channelCategoryDto.image,
        channelCategoryDto.name,
        channelCategoryDto.order
    )

    suspend fun clearCache() = withContext(ioDispatcher) {
        channelCategoryDao.deleteAll()
        lastUpdated = 0L
    }

    suspend fun findAll(): List<ChannelCategory> = withContext(ioDispatcher) {
        // Refresh the cached categories from the service at most every five minutes
        if (System.currentTimeMillis() - lastUpdated > TimeUnit.MINUTES.toMillis(5L)) {
            channelCategoryService.getAll()
                .map(::toChannelCategory)
                .let {
                    channelCategoryDao.insertAll(it)
                    // Set only after insertAll returns, so if getAll or insertAll throws, the next
                    // call tries again.
                    lastUpdated = System.currentTimeMillis()
                }
        }
        channelCategoryDao.findAll()
    }
}
