package eu.obvano.data.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import i4.o_2
import java.util.Calendar
import app.data.repository.EventRepository
import repository.NotificationRepository

class DeleteOldDatabaseItemsWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), pe.a_2 {

    override suspend fun doWork(): Result {
        return try {
            // resolved from the component's own scope if it has one, else from the root scope
            val eventRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                val component: pe.a_2 = this
                (if (component is pe.b_2) component.a() else (component.b().a as o_2).e())
                    .a<EventRepository>(EventRepository::class, null, null)
            }
            val eventsThreshold = Calendar.getInstance()
                .apply { add(Calendar.DAY_OF_MONTH, -30) }
                .time
            eventRepository.deleteBefore(eventsThreshold)
            val notificationRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                val component: pe.a_2 = this
                (if (component is pe.b_2) component.a() else (component.b().a as o_2).e())
                    .a<NotificationRepository>(NotificationRepository::class, null, null)
            }
            val notificationsThreshold = Calendar.getInstance()
                .apply { add(Calendar.DAY_OF_MONTH, -7) }
                .time
            notificationRepository.deleteBefore(notificationsThreshold)
            Result.success()
        } catch (t: Throwable) {
            t.printStackTrace()
            if (runAttemptCount < 3) {
                Result.retry()
            } else {
                Result.failure()
            }
        }
    }
}
