/*
 * Refreshes stored system notifications in two steps. It reads them on the source's own
 * dispatcher, then hands that list to the owner's repository on the repository's IO dispatcher.
 * The read always completes before the update begins.
 */
package app.player2

import app.player2.NotificationCountTracker as SystemNotificationObserver
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class RefreshCountCoroutine(private val owner: SystemNotificationObserver, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    // Launched by the tracker as the body of a coroutine in its scope.
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val notifications =
            SystemNotificationSource(owner.context).let {
                // A new source is built from the owner's context on every run, so no source
                // instance is shared between refreshes.
                withContext(it.dispatcher) { it.getSystemNotifications() }
            }

        // The provider is called anew on each run, so the update goes to whatever repository it
        // returns at that moment.
        owner.repositoryProvider.invoke().let {
            withContext(it.ioDispatcher) {
                it.updateSystemNotifications(notifications)
            }
        }
    }

}
