package app.player2

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.Icon
import android.net.Uri
import app.model2.Notification
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Reads the system notifications that Android TV's notification provider lists (the provider whose
 * count NotificationCountTracker watches), as system notifications of the app's feed: keyed by the
 * status bar notification key, with the small icon, title and text. A device without the provider,
 * or without the ACCESS_NOTIFICATIONS permission, gives none.
 */
class SystemNotificationSource(private val context: Context) {

    /** The provider is read on the IO dispatcher. */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    fun getSystemNotifications(): List<Notification> {
        val notifications = mutableListOf<Notification>()
        val cursor = try {
            context.contentResolver.query(NOTIFICATIONS_URI, COLUMNS, null, null, null)
        } catch (e: SecurityException) {
            e.printStackTrace()
            null
        }
        cursor?.use {
            while (it.moveToNext()) {
                val iconBytes = it.getBlob(1)
                val icon = iconBytes?.let { bytes ->
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.let { bitmap -> Icon.createWithBitmap(bitmap) }
                }
                notifications.add(
                    Notification(
                        0L, null, Date(), null, it.getString(0), null, icon,
                        it.getInt(2) != 0, false, true, null, it.getString(4), null, it.getString(3), null
                    )
                )
            }
        }
        return notifications
    }

    private companion object {
        val NOTIFICATIONS_URI: Uri =
            Uri.parse("content://com.android.tv.notifications.NotificationContentProvider/notifications")
        val COLUMNS = arrayOf("sbn_key", "small_icon", "is_dismissible", "title", "text")
    }
}
