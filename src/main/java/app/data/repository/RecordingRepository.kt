/*
 * Keeps recordings in step between a remote service and a local DAO, and holds an in-memory list
 * of recommendation rows. Adding and removing send a request body keyed by event id on the io
 * dispatcher. Adding stores the returned DTO as an entity, while removing prunes the cached rows.
 * Lookups and streams are handed off to FindRecordingByEventId and GetRecordingStream, which
 * receive this repository.
 */
package app.data.repository

import dao.RecordingDao
import app.data.network.RecordingService
import app.device.DeviceIdentity
import app.device.EdgeSession
import app.model2.Recording
import eu.obvano.data.model.RecommendationRow
import eu.obvano.data.network.model.MwRequestBody
import eu.obvano.data.network.model.RecordingDto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.Date

class RecordingRepository(
    val recordingDao: RecordingDao,
    val recordingService: RecordingService,
    val deviceInfo: DeviceIdentity,
    val edgeSession: EdgeSession,
    val ioDispatcher: CoroutineDispatcher,
) {


    /**
     * isRecorded searches only these rows, not the DAO.
     */
    var recommendations = listOf<RecommendationRow>()

    var pendingId: Long = 0


    suspend fun addRecording(eventId: Long) {
        withContext(ioDispatcher) {
            val requestBody = MwRequestBody(
                HashMap<String, Any>().apply {
                    put("epg_events_id", eventId)
                },
            )

            val body = recordingService.addRecording(requestBody)
            val entity = body.toEntity()
            recordingDao.insert(entity)

            // This line is reached only if both the service call and the insert return without
            // throwing.
            pendingId = 0
        }
    }

    suspend fun clearCache() {
        // Unlike the other methods, this runs on the caller's context rather than ioDispatcher.
        recordingDao.deleteAll()
        recommendations = emptyList()
        pendingId = 0
    }

    suspend fun isRecorded(id: Long): Boolean = withContext(ioDispatcher) {
        val rows = withContext(ioDispatcher) { recommendations }
        // A row whose data is null counts as no match, so rows [A:[5], B:null] give true for 5 and
        // false for 6.
        rows.any { row -> row.data?.any { it.id == id } == true }
    }

    suspend fun removeRecording(id: Long) {
        withContext(ioDispatcher) {
            val requestBody = MwRequestBody(
                HashMap<String, Any>().apply {
                    put("epg_events_id", id)
                },
            )

            // The cache is pruned only after the service call returns, so removing 7 from [A:[7],
            // B:[7,8]] leaves [B:[8]].
            recordingService.removeRecording(requestBody)

            /* Drop it from the cached rows and remove rows left empty */
            recommendations = recommendations
                .map { tile -> tile.copy(data = tile.data?.filterNot { it.id == id }) }
                .filter { !it.data.isNullOrEmpty() }
        }
    }

    /**
     * The Date() argument stamps each entity with the time of conversion.
     */
    private fun RecordingDto.toEntity() = Recording(
        actors,
        categoryId,
        categoryName,
        channelId,
        description,
        directors,
        end,
        episode,
        eventId,
        follow,
        genres,
        id,
        image,
        imageHeight,
        imageWidth,
        imdbId,
        imdbRating,
        isDeviceTypeAllowed,
        isPlayable,
        origin,
        rating,
        released,
        start,
        subtitle,
        Date(),
        title,
    )

    /**
     * Both this method and the private extension would compile to toEntity(RecordingDto), so the
     * rename keeps their JVM signatures apart.
     */
    @JvmName("toEntityOf")
    fun toEntity(dto: RecordingDto) = dto.toEntity()

    suspend fun findRecordingByEventId(eventId: Long) = withContext(ioDispatcher) { FindRecordingByEventId(this@RecordingRepository, eventId)() }

    suspend fun getRecordingStream(eventId: Long) = GetRecordingStream(this, eventId)()
}
