/*
 * Builds the homepage rows. A cached list under ten minutes old is returned directly. Otherwise
 * each listed row's recommendations are requested in parallel, Unknown-type items are dropped and
 * empty rows are removed before caching.
 */
package app.data.repository

import app.model2.Cache
import app.util.isWithin as isFresh
import eu.obvano.data.model.RecommendationRow
import eu.obvano.data.model.RecommendationType
import eu.obvano.data.network.model.MwRequestBody
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class HomepageJob(
    private val repository: RecommendationRepository,
) {
    suspend operator fun invoke(): List<RecommendationRow> {
        repository.homepageRowsCache?.let {
            if (isFresh(it.timestamp, TimeUnit.MINUTES.toMillis(10))) return it.item
        }

        // coroutineScope waits for every async child, and a failed request cancels the rest, so
        // nothing gets cached.
        return coroutineScope {
            // Awaiting in list order keeps homepage row order whatever order the requests finish
            // in.
            val rows = repository.recommendationService.getHomepage().map { row ->
                async(repository.ioDispatcher) {
                    val body = RequestMapFactory.create().apply {
                        put("id", row.id)
                    }
                    repository.recommendationService.getRecommendation(MwRequestBody(body))
                }
            }.map { it.await() }.map { row ->
                row.copy(data = row.data?.filter { it.type != RecommendationType.Unknown })
            }.filter { !it.data.isNullOrEmpty() }

            repository.homepageRowsCache = Cache(rows, java.util.Date())
            rows
        }
    }
}
