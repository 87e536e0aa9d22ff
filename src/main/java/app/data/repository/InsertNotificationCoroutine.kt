/*
 * Stores the notification supplied at construction through the repository's notification DAO when
 * invoked.
 */
package app.data.repository

import app.model2.Notification

internal class InsertNotificationCoroutine(
    private val repository: NotificationRepository,
    private val notification: Notification
) {
    suspend operator fun invoke(): Unit = repository.notificationDao.insert(notification)
}
