/*
 * Clears the cached data of each listed repository in the background and then signals a refresh.
 * Each clear runs in its own runCatching, so a repository that fails is logged and the rest are
 * still cleared. The signal goes out on EventFlowHolder.channel only after every clear has been
 * attempted, so anything reacting to it sees the emptied caches. The job then reports success,
 * whatever happened to the individual clears.
 */
package eu.obvano.tv.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.data.repository.ChannelCategoryRepository
import app.data.repository.ChannelRepository
import app.data.repository.CustomerRepository
import app.data.repository.EventRepository
import app.data.repository.NotificationRepository
import app.data.repository.RatingRepository
import app.data.repository.RecommendationRepository
import app.data.repository.RecordingRepository
import app.data.repository.VodRepository
import app.player2.EventFlowHolder
import timber.log.Timber
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ClearCacheWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), KoinComponent {

    override suspend fun doWork(): Result {
        runCatching {
            // The repository is fetched with inject().value inside the block, so a failure to
            // resolve it from Koin is caught and logged here like a failed clear.
            inject<ChannelCategoryRepository>().value.clearCache()
        }.onFailure { it.printStackTrace() }
        runCatching {
            inject<ChannelRepository>().value.clearCache()
        }.onFailure { it.printStackTrace() }
        runCatching {
            inject<CustomerRepository>().value.clearCache()
        }.onFailure { it.printStackTrace() }
        runCatching {
            inject<EventRepository>().value.clearCache()
        }.onFailure { it.printStackTrace() }
        runCatching {
            inject<NotificationRepository>().value.clearCache()
        }.onFailure { it.printStackTrace() }
        runCatching {
            inject<RatingRepository>().value.clearCache()
        }.onFailure { it.printStackTrace() }
        runCatching {
            inject<RecommendationRepository>().value.clearCaches()
        }.onFailure { it.printStackTrace() }
        runCatching {
            inject<RecordingRepository>().value.clearCache()
        }.onFailure { it.printStackTrace() }
        runCatching {
            inject<VodRepository>().value.clearCache()
        }.onFailure { it.printStackTrace() }
        // Signal a refresh now that the caches are cleared
        Timber.d("requesting refresh")
        // emit suspends and sits outside runCatching, so an exception here escapes doWork instead
        // of being logged like the clears.
        EventFlowHolder.channel.emit(Unit)
        Timber.d("requested refresh")
        // Success is returned even if some clears failed, since those failures were only logged.
        return Result.success()
    }

}
