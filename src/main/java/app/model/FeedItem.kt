/*
 * Each feed entry carries a stableId: zero for the empty item, the group ordinal for dividers, and
 * the notification id for notifications.
 */
package app.model

sealed class FeedItem(val stableId: Long) {

    object EmptyFeedItem : FeedItem(0)

    /**
     * Divider ids come from the enum ordinal, so Today gives 1 and reordering DateGroup changes
     * every divider id.
     */
    data class DateDivider(val dateGroup: DateGroup) : FeedItem(dateGroup.ordinal.toLong()) {
        enum class DateGroup {
            System,
            Today,
            Yesterday,
            Before,
        }
    }

    data class Notification(val notification: app.model2.Notification) :
        FeedItem(notification.notificationId)
}
