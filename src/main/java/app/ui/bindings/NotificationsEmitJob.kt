/*
 * Sends one action asking the notifications store to dismiss the notification carried by the given
 * item; run returns once send returns.
 */
package app.ui.bindings

import app.model.FeedItem
import app.viewmodels.NotificationsViewModel
import eu.obvano.tv.fragments.NotificationsFragment

class NotificationsEmitJob(
    private val owner: NotificationsItemClickListener,
    private val item: Any,
) {

    suspend fun run() {
        val store = NotificationsFragment.getNotificationsStore(owner.fragment)
        store.actions.send(
            NotificationsViewModel.Action.DismissNotificationWithId(
                (item as FeedItem.Notification).notification.notificationId
            )
        )
    }
}
