/*
 * Hands the supplied list to the notification DAO's system-notification update in one call, and
 * the DAO decides what is replaced.
 */
package app.data.repository

import app.model2.Notification

internal class UpdateSystemNotificationsCoroutine(
    private val repository: NotificationRepository,
    private val notifications: List<Notification>
) {
    suspend operator fun invoke(): Unit = repository.notificationDao.updateSystemNotifications(notifications)
}
