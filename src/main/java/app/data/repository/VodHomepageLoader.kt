/*
 * Loads recommendation rows, either the top level when genresId is null or the sub-genres of one
 * genre, serving them from a ten-minute cache when possible. On a miss it fetches the list of
 * rows, then fetches each row's content concurrently inside the coroutine scope. It drops unknown
 * items and empty rows, then caches the result under the same key. A failure in any row request
 * fails the whole load, so nothing is cached.
 */
package app.data.repository

import app.model2.Cache
import app.util.isWithin
import eu.obvano.data.model.RecommendationRow
import eu.obvano.data.model.RecommendationType
import eu.obvano.data.network.model.MwRequestBody
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import java.util.concurrent.TimeUnit

internal class VodHomepageLoader(
    private val repository: VodRepository,
    private val genresId: Long?,
) {
    suspend fun load(): List<RecommendationRow> = coroutineScope {
        // Cached rows are reused for ten minutes
        val cached = if (genresId == null) {
            repository.recommendations?.takeIf { isWithin(it.timestamp, TimeUnit.MINUTES.toMillis(10)) }?.item
        } else {
            repository.recommendationCache.get(genresId)?.takeIf { isWithin(it.timestamp, TimeUnit.MINUTES.toMillis(10)) }?.item
        }
        if (cached != null) return@coroutineScope cached

        val rows = if (genresId == null) {
            repository.vodService.getRecommendationRows(MwRequestBody(emptyMap()))
        } else {
            repository.vodService.getRecommendationRows(
                MwRequestBody(
                    HashMap<String, Any?>().apply {
                        put("genresId", genresId)
                    },
                ),
            )
        }

        // Row requests run concurrently, one per listed row, and awaiting them in order keeps the
        // results in the order of the row list.
        rows.map { row ->
            async {
                // At the top level each row id is sent as a genre id with all set to false; within
                // a genre, the row id is sent as the sub-genre.
                if (genresId == null) {
                    repository.vodService.getRecommendationRow(
                        MwRequestBody(
                            HashMap<String, Any?>().apply {
                                put("all", false)
                                put("genresId", row.id)
                            },
                        ),
                    )
                } else {
                    repository.vodService.getRecommendationRow(
                        MwRequestBody(
                            HashMap<String, Any?>().apply {
                                put("all", true)
                                put("genresId", genresId)
                                put("subGenresId", row.id)
                            },
                        ),
                    )
                }
            }
        }
            .map { it.await() }
            .map { row -> row.copy(data = row.data?.filter { it.type != RecommendationType.Unknown }) }
            .filter { !it.data.isNullOrEmpty() }
            .also { rowList ->
                if (genresId == null) {
                    // Top-level rows use a single cache slot, while genre rows are keyed by
                    // genresId.
                    repository.recommendations = Cache(rowList, java.util.Date())
                } else {
                    repository.recommendationCache.put(genresId, Cache(rowList, java.util.Date()))
                }
            }
    }
}
