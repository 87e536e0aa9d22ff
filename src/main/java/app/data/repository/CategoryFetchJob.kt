/*
 * Returns one category with its recommendation rows. It serves the repository's category cache
 * when the entry is under ten minutes old. Otherwise it fetches from the recommendation service,
 * drops Unknown-type items and writes the result back to the cache.
 */
package app.data.repository

import app.model2.Cache
import app.util.isWithin as isFresh
import eu.obvano.data.model.CategoryWithRecommendations
import eu.obvano.data.model.RecommendationType
import eu.obvano.data.network.model.MwRequestBody
import java.util.concurrent.TimeUnit

class CategoryFetchJob(
    private val repository: RecommendationRepository,
    private val categoryId: Long,
) {
    suspend operator fun invoke(): CategoryWithRecommendations {
        val cache = repository.categoryCache
        val cached = cache[categoryId]
        // The window is ten minutes in milliseconds (600000), measured against the entry's stored
        // timestamp.
        if (cached != null && isFresh(cached.timestamp, TimeUnit.MINUTES.toMillis(10))) {
            return cached.item
        }

        val body = RequestMapFactory.create().apply {
            put("categoriesId", categoryId)
        }
        val data = repository.recommendationService.getCategory(MwRequestBody(body))

        // Drop recommendations of unknown type from each row
        val filtered = CategoryWithRecommendations(
            data.category,
            data.rows.map { row ->
                row.copy(data = row.data?.filter { it.type != RecommendationType.Unknown })
            },
        )

        // The filtered result is cached with the current time, so later hits skip filtering and
        // freshness counts from this fetch.
        cache.put(categoryId, Cache(filtered, java.util.Date()))
        return filtered
    }
}
