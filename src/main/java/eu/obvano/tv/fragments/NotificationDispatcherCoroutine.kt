/*
 * Keeps a grid fragment in step with stored notifications: each list emitted by the local source,
 * taken off the repository's dispatcher, is saved on the fragment and then used to rebuild the
 * flags of the notifications header card.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package eu.obvano.tv.fragments

import br.umtelecom.playtv.R
import app.model2.Notification
import eu.obvano.tv.player.flowOnDispatcher
import kotlinx.coroutines.flow.FlowCollector
import app.model.MainHeaderCardModel
import app.ui.bindings.FlowCollector
import app.ui.bindings.copy
import app.ui.bindings.dispatcher
import app.ui.bindings.localSource
import app.ui.bindings.observeNotifications
import app.ui.bindings.repositoryLazy

suspend fun bindNotificationDispatcher(gridFragment: MainMenuFragment.GridFragment) {
    val repo = gridFragment.repositoryLazy.value
    val flow = repo.localSource.observeNotifications().flowOnDispatcher(repo.dispatcher)
    val collector = FlowCollector<List<Notification>> { list ->
        gridFragment.run { notificationItems = list }
        val adapter = gridFragment.getItemAdapter
        // indexOfFirst gives -1 when no card has this id, so the check below skips the update
        // instead of failing.
        val index = adapter.unmodifiableList<MainHeaderCardModel>().indexOfFirst { it.id == R.id.fragment_notifications }
        // Refresh the notifications header card with the new unread state.
        if (index >= 0) {
            val header = adapter[index] as MainHeaderCardModel
            val hasUnread = list.any { !it.isRead }
            // For example, three notifications with one unread give hasOldData true and hasUnread
            // true, while an empty list sets both false.
            adapter.replace(index, header.copy(hasOldData = list.isNotEmpty(), hasUnread = hasUnread))
        }
    }
    // Suspends the calling coroutine until the flow completes or that coroutine is cancelled.
    flow.collect(collector)
}
