/*
 * Handles clicks in the notifications grid. Clicking the empty-feed placeholder dismisses every
 * system notification in the adapter's list and then asks the view model to refresh. Clicking a
 * notification card removes the notification when the card is expanded for dismissal. Otherwise it
 * opens the notification: system ones by a broadcast, others by following their link. View model
 * actions are sent from coroutines in the fragment's lifecycle scope that start once the fragment
 * is started.
 */
package app.ui.bindings

import android.content.Intent
import android.os.Bundle
import androidx.core.net.toUri
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import br.umtelecom.playtv.R
import app.model.FeedItem
import app.ui.presenters.NotificationPresenter
import app.viewmodels.NotificationsViewModel
import eu.obvano.tv.fragments.NotificationsFragment
import app.player2.DiffObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Row

class NotificationsItemClickListener(internal val fragment: NotificationsFragment) :
    OnItemViewClickedListener {
    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        when {
            item is FeedItem.EmptyFeedItem -> {
                (fragment.gridFragment.adapter as DiffObjectAdapter<*>).currentList.forEach {
                    if (it is FeedItem.Notification) {
                        val notification = it.notification
                        if (notification.isSystem) {
                            fragment.dismissNotification(notification)
                        }
                    }
                }
                // The refresh is queued after the loop has finished dismissing system
                // notifications.
                fragment.lifecycleScope.launchWhenStarted {
                    fragment.viewModel.actions.send(NotificationsViewModel.Action.Refresh)
                }
            }

            // Both checks are needed: the view holder supplies the card's expanded state and the
            // item supplies the notification.
            itemViewHolder is NotificationPresenter.NotificationViewHolder &&
                item is FeedItem.Notification -> {
                // An expanded card acts on the notification itself: system ones are dismissed,
                // others are deleted through the view model.
                if (itemViewHolder.card.dismissExpanded) {
                    val notification = item.notification
                    with(fragment) {
                        if (notification.isSystem) {
                            dismissNotification(notification)
                        } else {
                            // Non-system notifications are removed by their stable id through the
                            // view model's action channel instead of being dismissed locally.
                            lifecycleScope.launchWhenStarted {
                                viewModel.actions.send(
                                    NotificationsViewModel.Action.DismissNotificationWithId(item.stableId)
                                )
                            }
                        }
                    }
                } else {
                    val notification = item.notification
                    if (notification.isSystem) {
                        // System notifications are opened by the TV recommendations service
                        val intent = Intent("com.android.tv.action.OPEN_NOTIFICATION")
                        intent.setPackage("com.google.android.tvrecommendations")
                        intent.putExtra("sbn_key", notification.key)
                        // If the fragment has no context, nothing is sent.
                        fragment.context?.run { sendBroadcast(intent) }
                    } else {
                        // A null or blank link makes the click do nothing.
                        notification.link?.takeIf { it.isNotBlank() }?.let { link ->
                            val navController =
                        fragment.requireActivity().findNavController(R.id.navHostFragment)
                            val uri = link.toUri()
                            // Links the navigation graph knows are followed directly to their
                            // destination.
                            if (navController.graph.hasDeepLink(uri)) {
                                navController.navigate(uri)
                            } else {
                                // Links that are not deep links open in the web view
                                val args = Bundle().apply {
                                    // The web view receives the link as url, with closeUrl set
                                    // explicitly to null.
                                    putString("closeUrl", null)
                                    putString("url", link)
                                }
                                navController.navigate(R.id.action_web_view, args)
                            }
                        }
                    }
                }
            }
        }
    }
}
