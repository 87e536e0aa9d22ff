/*
 * Sends a viewer's chosen audio or subtitle language to a remote track-change service as a
 * background job, for either a live channel or a VOD item. doWork reads the track type, language
 * and id from the input data and builds a request map keyed by channels_id or vods_id. It then
 * calls the service method for that track type. A missing type, no usable id, an unknown type or a
 * thrown error all end in Result.failure(), which WorkManager does not retry.
 */
package eu.obvano.tv.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import eu.obvano.data.network.model.MwRequestBody
import network.TrackChangeService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AudioTextTrackChangedWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), KoinComponent {

    override suspend fun doWork(): Result {
        val trackType = inputData.getString("track_type") ?: return Result.failure()
        val language = inputData.getString("language")
        // An absent id reads as 0, which counts as unset; e.g. channel_id 0 with vodId 42 sends
        // vods_id 42, while channel_id 7 with vodId 42 sends only channels_id 7.
        val channelId = inputData.getLong("channel_id", 0)
        val vodId = inputData.getLong("vodId", 0)
        // Language may be null and is then sent as a null value instead of being left out.
        val data = hashMapOf<String, Any?>(
            "language" to language
        )
        // A channel takes precedence over a VOD
        if (channelId > 0) {
            data["channels_id"] = channelId
        } else if (vodId > 0) {
            data["vods_id"] = vodId
        } else {
            return Result.failure()
        }
        // The service is resolved lazily from Koin, so it is only looked up once the input has
        // passed validation.
        val trackChangeService: TrackChangeService by inject()
        return try {
            when (trackType) {
                "audio" -> trackChangeService.setAudioTrack(MwRequestBody(data))
                "subtitles" -> trackChangeService.setSubtitleTrack(MwRequestBody(data))
                else -> return Result.failure()
            }
            Result.success()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            return Result.failure()
        }
    }
}
