/*
 * Sends the query text under the search key to the recommendation service and returns its response
 * unchanged.
 */
package app.data.repository

import eu.obvano.data.network.model.MwRequestBody

class SearchJob(
    private val repository: RecommendationRepository,
    private val query: String,
) {
    suspend operator fun invoke() = repository.run {
        val body = RequestMapFactory.create().apply {
            put("search", query)
        }
        recommendationService.search(MwRequestBody(body))
    }
}
