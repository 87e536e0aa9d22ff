/*
 * Wraps a notification DAO so that reads and writes run on the injected IO dispatcher. Plain
 * deletes call the DAO directly, while listing, inserting, marking as read and syncing system
 * notifications go through helper objects that receive this repository. clearCache, deleteBefore
 * and deleteNotification forward to deleteAll, deleteAllBefore and deleteWithId, so each pair
 * behaves the same.
 */
package app.data.repository

import dao.NotificationDao
import app.model2.Notification
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.Date

class NotificationRepository(
    val notificationDao: NotificationDao,
    val ioDispatcher: CoroutineDispatcher
) {
    /**
     * The block body makes this return Unit rather than whatever the DAO call returns.
     */
    suspend fun deleteAll() {
        withContext(ioDispatcher) {
            notificationDao.deleteAll()
        }
    }

    suspend fun deleteAllBefore(date: Date) {
        withContext(ioDispatcher) {
            // The date is passed straight through, so whether a row exactly at the boundary is
            // removed is decided by the DAO.
            notificationDao.deleteAllBefore(date)
        }
    }

    suspend fun deleteWithId(notificationId: Long) {
        withContext(ioDispatcher) {
            notificationDao.deleteWithId(notificationId)
        }
    }

    suspend fun clearCache() = deleteAll()

    suspend fun findAll() = withContext(ioDispatcher) { FindAllNotificationsCoroutine(this@NotificationRepository)() }

    suspend fun insert(notification: Notification) = withContext(ioDispatcher) { InsertNotificationCoroutine(this@NotificationRepository, notification)() }

    suspend fun markAllAsRead() = withContext(ioDispatcher) { MarkAllNotificationsAsReadCoroutine(this@NotificationRepository)() }

    suspend fun updateSystemNotifications(notifications: List<Notification>) = withContext(ioDispatcher) { UpdateSystemNotificationsCoroutine(this@NotificationRepository, notifications)() }

    suspend fun deleteBefore(date: Date) = deleteAllBefore(date)

    suspend fun deleteNotification(notificationId: Long) = deleteWithId(notificationId)
}
