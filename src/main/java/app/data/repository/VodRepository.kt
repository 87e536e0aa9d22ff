/*
 * Loads video-on-demand details on the IO dispatcher and keeps them in VodDao, where they are
 * reused until they grow stale. Fetched details are flattened into Vod rows, stored, and then read
 * back. clearCache drops the in-memory recommendation entries and the stored rows together. Stream
 * requests are handed to VodStreamLoader, which reads this repository's service, device and edge
 * fields.
 */
package app.data.repository

import androidx.collection.LruCache
import dao.VodDao
import app.data.network.VodService
import app.device.DeviceIdentity
import app.device.EdgeSession
import app.model2.Cache
import app.model2.Vod
import app.util.isOlderThan as isExpired
import eu.obvano.data.model.RecommendationRow
import eu.obvano.data.network.model.MwRequestBody
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class VodRepository(
    val vodDao: VodDao,
    val vodService: VodService,
    val deviceInfo: DeviceIdentity,
    val edgeSession: EdgeSession,
    val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Holds at most four recommendation entries keyed by Long, and evicts the least recently used
     * entry when a fifth is added.
     */
    val recommendationCache = LruCache<Long, Cache<List<RecommendationRow>>>(4)
    var recommendations: Cache<List<RecommendationRow>>? = null

    /**
     * All three caches are cleared in one call, so later reads go back to the service.
     */
    suspend fun clearCache() = withContext(ioDispatcher) {
        recommendations = null
        recommendationCache.evictAll()
        vodDao.clear()
    }

    suspend fun findWithId(vodId: Long, forceRefresh: Boolean): Vod? =
        withContext(ioDispatcher) {
            // The stored entry is reused unless it is older than ten minutes or a refresh is forced
            vodDao.findWithId(vodId)?.run {
                if (!timestamp.isExpired(TimeUnit.MINUTES.toMillis(10)) && !forceRefresh) {
                    return@withContext this
                }
            }
            val dto = vodService.getVod(
                MwRequestBody(
                    hashMapOf("vodsId" to vodId)
                )
            )
            // Actor, director and genre lists become comma-separated strings, or null when a list
            // is null. Locked is true only when the value is 1. The current time becomes the
            // timestamp that the age check reads.
            val vod = Vod(
                dto.actors?.joinToString(", ") { it.name },
                dto.categoryId,
                dto.categoryName,
                dto.description,
                dto.directors?.joinToString(", ") { it.name },
                dto.duration,
                dto.episode,
                dto.follow,
                dto.genres?.joinToString(", ") { it.genreName },
                dto.vodId,
                dto.image,
                dto.imageHeight,
                dto.imageWidth,
                dto.imdbId,
                dto.imdbRating,
                dto.locked == 1,
                dto.name,
                dto.rating,
                dto.released,
                dto.season,
                Date()
            )
            // The row is read back instead of returning vod, so the result is whatever the DAO
            // holds after the insert.
            vodDao.insert(vod)
            vodDao.findWithId(vodId)
        }

    /**
     * Stream data is never cached here; each call makes a fresh request.
     */
    suspend fun fetchStream(vodId: Long) = VodStreamLoader(this, vodId).load()
}
