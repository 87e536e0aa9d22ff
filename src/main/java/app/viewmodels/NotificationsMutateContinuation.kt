/*
 * Loads all notifications on the repository's IO dispatcher and sorts them into system, today,
 * yesterday and older sections, each led by a date divider. It then marks everything read if any
 * notification was unread, and emits the feed. Any failure is printed and emitted as SetError
 * instead.
 */
package app.viewmodels

import android.text.format.DateUtils
import app.model.FeedItem
import app.model2.Notification
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// Continuation body for the mutate() function in NotificationsViewModel.
internal suspend fun FlowCollector<NotificationsViewModel.Mutation>.mutate(
    viewModel: NotificationsViewModel,
) {
    try {
        // With no repository the fetch yields an empty list, so an empty feed is emitted and
        // nothing is marked read.
        val result = viewModel.repository?.let { repository ->
            withContext(repository.ioDispatcher) { repository.findAll() }
        } ?: emptyList()

        val system = mutableListOf<Notification>()
        val today = mutableListOf<Notification>()
        val yesterday = mutableListOf<Notification>()
        val before = mutableListOf<Notification>()
        result.forEach {
            when {
                // System notifications are checked first, so they never land in a date group,
                // whatever their date.
                it.isSystem -> system.add(it)
                DateUtils.isToday(it.date.time) -> today.add(it)
                // Adding one day tests for yesterday: a notification from 23:00 yesterday plus 24
                // hours falls at 23:00 today, which isToday accepts.
                DateUtils.isToday(it.date.time + TimeUnit.DAYS.toMillis(1)) -> yesterday.add(it)
                else -> before.add(it)
            }
        }

        val items = mutableListOf<FeedItem>()
        if (system.isNotEmpty()) {
            items.add(FeedItem.DateDivider(FeedItem.DateDivider.DateGroup.System))
            items.addAll(system.map { FeedItem.Notification(it) })
        }
        if (today.isNotEmpty()) {
            items.add(FeedItem.DateDivider(FeedItem.DateDivider.DateGroup.Today))
            items.addAll(today.map { FeedItem.Notification(it) })
        }
        if (yesterday.isNotEmpty()) {
            items.add(FeedItem.DateDivider(FeedItem.DateDivider.DateGroup.Yesterday))
            items.addAll(yesterday.map { FeedItem.Notification(it) })
        }
        if (before.isNotEmpty()) {
            items.add(FeedItem.DateDivider(FeedItem.DateDivider.DateGroup.Before))
            items.addAll(before.map { FeedItem.Notification(it) })
        }
        // The trailing EmptyFeedItem is added only when some section exists, so having no
        // notifications gives an empty list.
        if (items.isNotEmpty()) {
            items.add(FeedItem.EmptyFeedItem)
        }

        if (result.any { !it.isRead }) {
            viewModel.repository?.let { repository ->
                withContext(repository.ioDispatcher) {
                    repository.markAllAsRead()
                }
            }
        }

        emit(NotificationsViewModel.Mutation.SetNotifications(items))
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
        emit(NotificationsViewModel.Mutation.SetError(throwable))
    }
}
