/*
 * Routes binder calls to NotificationsFragment: both view-model accessors return the same
 * notificationsStore object, and dismissal goes through the fragment's static helper.
 */
package app.ui.bindings

import app.model2.Notification
import app.viewmodels.NotificationsViewModel
import eu.obvano.tv.fragments.NotificationsFragment

/*
 * Names the notifications screen's binders use for NotificationsFragment's members.
 */

val NotificationsFragment.viewModel: NotificationsViewModel get() = notificationsStore

fun NotificationsFragment.getNotificationsStore(): NotificationsViewModel = notificationsStore

/**
 * Passes this fragment as the static helper's first argument.
 */
fun NotificationsFragment.dismissNotification(notification: Notification) =
    NotificationsFragment.dismissNotification(this, notification)
