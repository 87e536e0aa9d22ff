/*
 * Handles a dismiss action: it deletes the notification with that id on the repository's IO
 * dispatcher, then asks for a reload.
 */
package app.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Generated suspend lambda for `NotificationsViewModel.transformAction`.
 */
internal suspend fun FlowCollector<NotificationsViewModel.Action>.transformAction(
  viewModel: NotificationsViewModel,
  action: NotificationsViewModel.Action.DismissNotificationWithId
) {
  try {
    viewModel.repository?.let { withContext(it.ioDispatcher) { it.deleteNotification(action.id) } }
  } catch (exc: Throwable) {
    exc.printStackTrace()
  }
  // Reload is emitted even when deletion fails or no repository is set.
  emit(NotificationsViewModel.Action.Reload)
}
