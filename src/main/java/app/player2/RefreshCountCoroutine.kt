package app.player2

import kotlinx.coroutines.withContext

class RefreshCountCoroutine(private val owner: SystemNotificationObserver) {

    suspend operator fun invoke() {
        // The read runs on the event provider's dispatcher and finishes before the write runs on
        // the repository's. A failure in the read skips the update.
        val notifications =
            owner.eventProvider.get().let {
                withContext(it.dispatcher) { it.getSystemNotifications() }
            }

        owner.repositoryProvider.get().let {
            withContext(it.dispatcher) {
                it.updateSystemNotifications(notifications)
            }
        }
    }

}
