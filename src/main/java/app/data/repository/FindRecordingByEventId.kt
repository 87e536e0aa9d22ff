/*
 * Returns the recording for an event, using the stored one unless its timestamp is older than ten
 * minutes, else fetching it, storing it and reading it back.
 */
package app.data.repository

import app.model2.Recording
import app.util.isOlderThan
import eu.obvano.data.network.model.MwRequestBody
import java.util.concurrent.TimeUnit

class FindRecordingByEventId(
        private val repository: RecordingRepository,
        private val eventId: Long) {

    suspend operator fun invoke(): Recording? {
        var recording = repository.recordingDao.findByEventId(eventId)

        if (recording != null && !recording.timestamp.isOlderThan(TimeUnit.MINUTES.toMillis(10))) {
            return recording
        }

        recording = repository.toEntity(repository.recordingService.fetchRecording(MwRequestBody(hashMapOf(
                "epg_events_id" to eventId))))

        repository.recordingDao.insert(recording)

        // Re-reading returns the stored row rather than the converted response.
        return repository.recordingDao.findByEventId(eventId)
    }
}
