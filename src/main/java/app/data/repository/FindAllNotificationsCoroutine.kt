/*
 * Reads every notification held by the repository's notification DAO, with no network call.
 */
package app.data.repository

import app.model2.Notification

internal class FindAllNotificationsCoroutine(
    private val repository: NotificationRepository
) {
    suspend operator fun invoke(): List<Notification> = repository.notificationDao.getAll()
}
