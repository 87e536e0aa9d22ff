/*
 * Marks every stored notification as read through the repository's notification DAO.
 */
package app.data.repository

internal class MarkAllNotificationsAsReadCoroutine(
    private val repository: NotificationRepository
) {
    suspend operator fun invoke(): Unit = repository.notificationDao.markAllAsRead()
}
