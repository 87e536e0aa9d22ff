package app.data.repository

import dao.NotificationDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.Date

class NotificationRepository(
    private val notificationDao: NotificationDao,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Each call switches to ioDispatcher so DAO work stays off the caller's thread.
     */
    suspend fun deleteAll() {
        withContext(ioDispatcher) {
            notificationDao.deleteAll()
        }
    }

    /**
     * Removes notifications dated before the given date, as NotificationDao defines it.
     */
    suspend fun deleteAllBefore(date: Date) {
        withContext(ioDispatcher) {
            notificationDao.deleteAllBefore(date)
        }
    }

    suspend fun deleteWithId(notificationId: Long) {
        withContext(ioDispatcher) {
            notificationDao.deleteWithId(notificationId)
        }
    }
}
