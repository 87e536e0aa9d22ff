package dao

import app.model2.Notification
import java.util.Date
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO for the `Notification` table (implemented by eu.obvano.data.database.NotificationDaoImpl).
 * App notifications come from FCM; system notifications (isSystem) mirror the Android TV ones and
 * are matched by their `key`.
 */
abstract class NotificationDao {

    abstract suspend fun delete(notifications: List<Notification>)

    abstract suspend fun deleteAll()

    abstract suspend fun deleteOlderThan(date: Date?)

    abstract suspend fun deleteById(id: Long)

    /** Every notification, newest first. */
    abstract suspend fun getAll(): List<Notification>

    /** The system notifications, newest first. */
    abstract suspend fun getSystem(): List<Notification>

    /** Every notification, newest first, emitted again whenever the table changes. */
    abstract fun observeAll(): Flow<List<Notification>>

    /** Inserts one notification; id 0 gets a new id. */
    abstract suspend fun insert(notification: Notification)

    abstract suspend fun insertAll(notifications: List<Notification>)

    abstract suspend fun update(notifications: List<Notification>)

    /** Marks every notification read; run by the implementation in one transaction. */
    open suspend fun runTransaction() = transactionBody(this)

    /** Replaces the stored system notifications; run by the implementation in one transaction. */
    open suspend fun runListTransaction(notifications: List<Notification>) =
        listTransactionBody(this, notifications)

    suspend fun deleteAllBefore(date: Date) = deleteOlderThan(date)

    suspend fun deleteWithId(id: Long) = deleteById(id)

    suspend fun markAllAsRead() = runTransaction()

    suspend fun updateSystemNotifications(notifications: List<Notification>) = runListTransaction(notifications)

    companion object {
        @JvmStatic
        suspend fun transactionBody(dao: NotificationDao) {
            val unread = dao.getAll().filter { !it.isRead }
            if (unread.isNotEmpty()) {
                dao.update(unread.map { copy(it, it.notificationId, it.date, isRead = true) })
            }
        }

        /**
         * Makes [notifications] the stored system notifications. One already stored under the same
         * key keeps its row, date and read state; stored ones whose key is gone are deleted; the
         * rest are inserted as new rows.
         */
        @JvmStatic
        suspend fun listTransactionBody(dao: NotificationDao, notifications: List<Notification>) {
            val stored = dao.getSystem()
            val updated = ArrayList<Notification>()
            val added = ArrayList<Notification>()
            for (notification in notifications) {
                val old = stored.firstOrNull { it.key != null && it.key == notification.key }
                if (old != null) {
                    updated += copy(notification, old.notificationId, old.date, old.isRead)
                } else {
                    added += copy(notification, 0L, notification.date, notification.isRead)
                }
            }
            val deleted = stored.filter { old -> updated.none { it.notificationId == old.notificationId } }
            if (deleted.isNotEmpty()) {
                dao.delete(deleted)
            }
            if (updated.isNotEmpty()) {
                dao.update(updated)
            }
            if (added.isNotEmpty()) {
                dao.insertAll(added)
            }
        }

        private fun copy(n: Notification, notificationId: Long, date: Date?, isRead: Boolean) = Notification(
            notificationId, n.channelId, date, n.duration, n.key, n.image, n.imageIcon, n.isDismissable,
            isRead, n.isSystem, n.link, n.message, n.subtitle, n.title, n.type
        )
    }
}
