/*
 * Pushes view model notifications into the grid adapter; the public function runs this private
 * binding on a given fragment.
 */
package app.ui.bindings

import eu.obvano.tv.fragments.NotificationsFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map

private suspend fun NotificationsFragment.bindNotifications4b() {
            // Only revision is compared, so a changed list under the same revision is never shown.
            viewModel.stateFlow.map { it.notifications }.distinctUntilChangedBy { it.revision }.collect {
                gridFragment.notificationsAdapter.commitList(it.value, null)
            }
}

/** The notifications list, committed on each new revision. */
suspend fun NotificationsBindUiContinuation(fragment: NotificationsFragment) = fragment.bindNotifications4b()
