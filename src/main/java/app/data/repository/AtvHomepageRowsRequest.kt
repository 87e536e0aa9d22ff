/*
 * Fetches the Android TV homepage rows by calling the recommendation engine service held by the
 * repository.
 */
package app.data.repository

import eu.obvano.data.model.RecommendationRow

class AtvHomepageRowsRequest(
    private val repository: RecommendationRepository,
) {

    suspend operator fun invoke(): List<RecommendationRow> {
        return repository.recommendationEngineService.getAtvHomepageRows()
    }
}
