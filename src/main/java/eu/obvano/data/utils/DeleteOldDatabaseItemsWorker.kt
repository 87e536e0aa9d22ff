/*
 * Background job that prunes stored events older than 30 days and notifications older than 7 days,
 * each through a repository fetched from Koin. Both deletions share one try block in that order,
 * so a throw while handling events skips notifications for that run; any throwable leads to a
 * retry until three attempts have been made, then to a failure.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package eu.obvano.data.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.registry.ScopeRegistry as o_2
import java.util.Calendar
import app.data.repository.EventRepository
import app.data.repository.NotificationRepository

class DeleteOldDatabaseItemsWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), KoinComponent {

    override suspend fun doWork(): Result {
        return try {
            // resolved from the component's own scope if it has one, else from the root scope
            val eventRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                val component: KoinComponent = this
                (if (component is KoinScopeComponent) component.scope else (component.getKoin().scopeRegistry as o_2).rootScope)
                    .get<EventRepository>(EventRepository::class, null, null)
            }
            // Counts back 30 days from now in the device's time zone, rolling across month and
            // year boundaries.
            val eventsThreshold = Calendar.getInstance()
                .apply { add(Calendar.DAY_OF_MONTH, -30) }
                .time
            // First access here triggers the lazy lookup, so a resolution failure is caught below
            // just like a deletion failure.
            eventRepository.deleteBefore(eventsThreshold)
            val notificationRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                val component: KoinComponent = this
                (if (component is KoinScopeComponent) component.scope else (component.getKoin().scopeRegistry as o_2).rootScope)
                    .get<NotificationRepository>(NotificationRepository::class, null, null)
            }
            val notificationsThreshold = Calendar.getInstance()
                .apply { add(Calendar.DAY_OF_MONTH, -7) }
                .time
            notificationRepository.deleteBefore(notificationsThreshold)
            Result.success()
        } catch (t: Throwable) {
            t.printStackTrace()
            // runAttemptCount starts at 0, so counts 0, 1 and 2 retry and the fourth run, at 3,
            // fails for good.
            if (runAttemptCount < 3) {
                Result.retry()
            } else {
                Result.failure()
            }
        }
    }
}
