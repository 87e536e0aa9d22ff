package eu.obvano.tv.utils

import app.model2.Notification
import eu.obvano.data.model.DeviceCommand

/*
 * app.model2.Notification is a Java value class whose Kotlin defaults live in its masked
 * constructor and copy$default; FcmService builds and copies it with named arguments through these.
 */

/** A new notification: id 0, dated now, dismissable, unread, not a system notification. */
internal fun Notification(
    channelId: Long?,
    duration: Long?,
    image: String?,
    link: String?,
    message: String?,
    subtitle: String?,
    title: String?,
    type: DeviceCommand
): Notification = Notification(
    0L, channelId, null, duration, null, image, null, true, false, false, link, message, subtitle, title, type,
    // defaults taken: notificationId, date, key, imageIcon, isDismissable, isRead, isSystem
    1 or 4 or 16 or 64 or 128 or 256 or 512
)

/** The same notification with another message. */
internal fun Notification.copy(message: String?): Notification =
    Notification.`copy$default`(
        this, 0L, null, null, null, null, null, null, false, false, false, null, message, null, null, null,
        // every field but message is taken from this notification
        0x7FFF and 2048.inv()
    )
