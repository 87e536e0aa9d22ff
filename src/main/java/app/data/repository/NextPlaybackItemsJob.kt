/*
 * Requests the items to play after a given item by sending its id and recommendation type, and
 * returns the service response unchanged.
 */
package app.data.repository

import eu.obvano.data.model.RecommendationType
import eu.obvano.data.network.model.MwRequestBody

class NextPlaybackItemsJob(
    private val repository: RecommendationRepository,
    private val id: Long,
    private val type: RecommendationType,
) {
    suspend operator fun invoke() = repository.run {
        val body = RequestMapFactory.create().apply {
            put("id", id)
            put("type", type)
        }
        recommendationService.getNextPlaybackItems(MwRequestBody(body))
    }
}
