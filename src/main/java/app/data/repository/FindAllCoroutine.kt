/*
 * Returns the stored recommendations, and refetches from recordingService once pendingId, a
 * millisecond timestamp of the last fetch, is over five minutes old.
 */
package app.data.repository

import eu.obvano.data.model.RecommendationRow
import java.util.concurrent.TimeUnit

internal suspend fun RecordingRepository.findAll(): List<RecommendationRow> =
        if (System.currentTimeMillis() - pendingId > TimeUnit.MINUTES.toMillis(5)) {
            recommendations = recordingService.getRecommendations()
            pendingId = System.currentTimeMillis()
            recommendations
        } else {
            recommendations
        }
