package dao

import app.model2.Recording

/**
 * Room DAO for the `Recording` table (implemented by eu.obvano.data.database.RecordingDao).
 */
abstract class RecordingDao {

    abstract suspend fun getByEventId(eventId: Long): Recording?

    /** Inserts or replaces (same id) one recording. */
    abstract suspend fun insert(recording: Recording)

    abstract suspend fun deleteAll()

    suspend fun findByEventId(eventId: Long) = getByEventId(eventId)
}
