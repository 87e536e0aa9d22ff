/*
 * Requests a DASH stream for a recorded event, sending device identity and edge preferences along
 * with the event id.
 */
package app.data.repository

import eu.obvano.data.model.StreamFormat
import eu.obvano.data.network.model.MwRequestBody

class GetRecordingStream(
    private val repository: RecordingRepository,
    private val eventId: Long
) {
    suspend operator fun invoke() = hashMapOf<String, Any>().apply {
        put("devices_hash", repository.deviceInfo.installationId)
        put("devices_identification", repository.deviceInfo.deviceInfo)
        put("epg_events_id", eventId)
        // Active edge ids go in the non-preferred list and valid ids in the preferred one.
        put("nonpreferredEdgesIds", repository.edgeSession.activeIds)
        put("preferredEdgesIds", repository.edgeSession.validIds)
        put("type", StreamFormat.DASH)
    }.let { post ->
        repository.recordingService.getStream(MwRequestBody(post))
    }
}
