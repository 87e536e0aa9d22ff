/*
 * Each invocation looks up the notifications store for the holder's fragment and sends it a single
 * Refresh action.
 */
package app.ui.bindings

import app.viewmodels.NotificationsViewModel
import eu.obvano.tv.fragments.NotificationsFragment

class NotificationsBindJob(
    private val holder: NotificationsItemClickListener
) {
    suspend operator fun invoke() {
        NotificationsFragment.getNotificationsStore(holder.fragment)
            .actions.send(NotificationsViewModel.Action.Refresh)
    }
}
