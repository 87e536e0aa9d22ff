/*
 * Asks the notifications store to reload by sending a single Reload action.
 */
package app.ui.bindings

import eu.obvano.tv.fragments.NotificationsFragment
import app.viewmodels.NotificationsViewModel

suspend fun NotificationsRefreshCollector(fragment: NotificationsFragment) {
    fragment.notificationsStore.actions.send(NotificationsViewModel.Action.Reload)
}
