/*
 * Wraps the recommendation engine service with in-memory caches for category,
 * event-recommendation, homepage-row and my-list data, running calls on the supplied IO
 * dispatcher. Cached entries carry their creation time and are reused only within a ten-minute
 * window. My-list edits call the service, then patch the cached list while keeping its original
 * timestamp, so expiry still forces a refetch.
 */
package app.data.repository

import androidx.collection.LruCache
import eu.obvano.data.model.CategoryWithRecommendations
import eu.obvano.data.model.MyListItem
import eu.obvano.data.model.RecommendationRow
import eu.obvano.data.model.RecommendationType
import eu.obvano.data.model.Stream
import eu.obvano.data.network.model.MwRequestBody
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.model2.Cache
import app.data.api.RecommendationEngineService
import app.util.isWithin as isFresh
import java.util.HashMap
import java.util.concurrent.TimeUnit

class RecommendationRepository(
    val recommendationEngineService: RecommendationEngineService,
    val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * Holds at most 10 entries keyed by category id; within this class it is only emptied, in
     * clearCaches.
     */
    val categoryCache = LruCache<Long, Cache<CategoryWithRecommendations>>(10)
    var homepageRowsCache: Cache<List<RecommendationRow>>? = null
    /**
     * Keyed by the (id, type) pair, so one id under different types is cached separately; at most
     * 10 entries, least recently used evicted first.
     */
    private val eventRecommendationCache = LruCache<Pair<Long, RecommendationType>, Cache<List<RecommendationRow>>>(10)
    private var myListCache: Cache<List<MyListItem>>? = null

    suspend fun addToMyList(id: Long, type: RecommendationType) = withContext(ioDispatcher) {
        recommendationEngineService.addToMyList(
            payload = MwRequestBody(
                HashMap<String, Any>()
                    .apply {
                        set("id", id)
                        set("type", type)
                    },
            ),
        )
        // If a list is cached, the new item is appended and the old timestamp kept; if nothing is
        // cached it stays null and the next isInMyList fetches the full list.
        myListCache = myListCache?.let { Cache(it.item.orEmpty() + MyListItem(id, type), it.timestamp) }
    }

    suspend fun clearCaches() {
        // With androidx LruCache, trimming to -1 evicts every entry, emptying both caches.
        categoryCache.trimToSize(-1)
        eventRecommendationCache.trimToSize(-1)
        homepageRowsCache = null
        myListCache = null
    }

    suspend fun getEventRecommendations(
        id: Long,
        type: RecommendationType,
    ): List<RecommendationRow> = withContext(ioDispatcher) {
        val cached = eventRecommendationCache[Pair(id, type)]
        // 10 minutes is 600000 ms; a missing entry or one older than that falls through to a
        // network fetch.
        if (cached != null && cached.timestamp.isFresh(TimeUnit.MINUTES.toMillis(10))) {
            return@withContext cached.item
        }
        recommendationEngineService.getEventRecommendations(
            payload = MwRequestBody(
                HashMap<String, Any>()
                    .apply {
                        set("id", id)
                        set("type", type)
                    },
            ),
        ).map { recommendationRow ->
            recommendationRow.copy(
                data = recommendationRow.data?.filter {
                    // Unknown-type items are dropped from each row, then rows left null or empty
                    // are removed, so a row holding only Unknown items disappears entirely.
                    it.type != RecommendationType.Unknown
                },
            )
        }.filterNot { recommendationRow ->
            recommendationRow.data.isNullOrEmpty()
        }.also {
            // The filtered result, not the raw response, is cached, stamped with the current time.
            eventRecommendationCache.put(Pair(id, type), Cache(it, java.util.Date()))
        }
    }

    suspend fun getPreview(id: Long, type: RecommendationType): Stream {
        return withContext(ioDispatcher) {
            recommendationEngineService.getPreview(
                payload = MwRequestBody(
                    HashMap<String, Any>()
                        .apply {
                            set("id", id)
                            set("type", type)
                        },
                ),
            )
        }
    }

    suspend fun isInMyList(id: Long, type: RecommendationType): Boolean = withContext(ioDispatcher) {
        // Recording and TV count as the same kind of entry, so isInMyList(5, TV) is true when the
        // list holds (5, Recording); other types must match exactly.
        val validTypes = when (type) {
            RecommendationType.Recording -> listOf(RecommendationType.Recording, RecommendationType.TV)
            RecommendationType.TV -> listOf(RecommendationType.Recording, RecommendationType.TV)
            else -> listOf(type)
        }
        val cached = myListCache
        (
            if (cached != null && cached.timestamp.isFresh(TimeUnit.MINUTES.toMillis(10))) {
                cached.item
            } else {
                recommendationEngineService.getMyList().also { items ->
                    myListCache = Cache(items, java.util.Date())
                }
            }
            )
            .any { (itemId, itemType) ->
                itemId == id && itemType in validTypes
            }
    }

    suspend fun removeFromMyList(id: Long, type: RecommendationType) = withContext(ioDispatcher) {
        val validTypes = when (type) {
            RecommendationType.Recording -> listOf(RecommendationType.Recording, RecommendationType.TV)
            RecommendationType.TV -> listOf(RecommendationType.Recording, RecommendationType.TV)
            else -> listOf(type)
        }
        recommendationEngineService.removeFromMyList(
            payload = MwRequestBody(
                HashMap<String, Any>()
                    .apply {
                        set("id", id)
                        set("type", type)
                    },
            ),
        )
        // The service is sent only the given type, but the cached copy drops matching entries of
        // both Recording and TV and keeps its old timestamp; a null cache stays null.
        myListCache = myListCache?.let { cache ->
            Cache(
                cache.item?.filterNot { (itemId, itemType) ->
                    itemId == id && itemType in validTypes
                }.orEmpty(), cache.timestamp,
            )
        }
    }

    val recommendationService get() = recommendationEngineService

    /**
     * Each of these switches to the IO dispatcher and runs a single-use request object built
     * around this repository.
     */
    suspend fun getHomepageRows() = withContext(ioDispatcher) { HomepageJob(this@RecommendationRepository)() }

    suspend fun getAtvHomepageRows() = withContext(ioDispatcher) { AtvHomepageRowsRequest(this@RecommendationRepository)() }

    suspend fun fetchCategoryOfChildren(categoryId: Long) = withContext(ioDispatcher) { CategoryFetchJob(this@RecommendationRepository, categoryId)() }

    suspend fun search(query: String) = withContext(ioDispatcher) { SearchJob(this@RecommendationRepository, query)() }

    suspend fun getRecommendationRows(id: Long, type: RecommendationType) = getEventRecommendations(id, type)
}

/**
 * Adapts the imported isWithin check, aliased as isFresh, into an extension on Date taking the
 * window length in milliseconds.
 */
private fun java.util.Date.isFresh(durationMillis: Long) = isFresh(this, durationMillis)
