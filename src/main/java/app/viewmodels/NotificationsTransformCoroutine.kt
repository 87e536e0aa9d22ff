/*
 * Clears the view model's repository with deleteAll on that repository's IO dispatcher, then asks
 * for a reload.
 */
package app.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class NotificationsTransformCoroutine(val viewModel: NotificationsViewModel) : suspend (FlowCollector<NotificationsViewModel.Action>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<NotificationsViewModel.Action>) {
        try {
            viewModel.repository?.let { repository -> withContext(repository.ioDispatcher) { repository.deleteAll() } }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Reload is emitted outside the try, so it also follows a failed delete or a null
        // repository.
        collector.emit(NotificationsViewModel.Action.Reload)
    }
}
