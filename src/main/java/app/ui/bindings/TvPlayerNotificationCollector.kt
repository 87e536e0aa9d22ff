/*
 * Reacts to notifications from the fragment's settings service, which must be a SignalHolder or
 * the cast throws ClassCastException. Each notification is logged and then handled according to
 * the ordinal of its type. Ordinal 4 seeks the player, ordinals 1 and 7 show a timed message, and
 * every other ordinal is ignored.
 */
package app.ui.bindings

import kotlinx.coroutines.flow.collect
import app.device.SignalHolder
import eu.obvano.tv.fragments.TvPlayerFragment
import timber.log.Timber as Logger
import app.model2.Notification
import java.util.concurrent.TimeUnit

object TvPlayerNotificationCollector {

    suspend fun collect(fragment: TvPlayerFragment) {
        val flow = (fragment.settingsService.value as SignalHolder).flow
        flow.collect { notification: Notification ->
            Logger.log("notificationDispatcher.onMessage(message: %s)", notification)
            val ordinal = notification.type.ordinal
            // Ordinals 1 and 7 fall through to the message code below, 4 is handled inside, and
            // any other value returns early.
            if (ordinal != 1) {
                if (ordinal == 4) {
                    val b = notification.channelId
                    if (b != null) {
                        val longValue = b.toLong()
                        fragment.playerInteractor.seekTo(longValue)
                        // return@collect ends only the handling of this notification, not the
                        // collection. A null channelId makes ordinal 4 do nothing.
                        return@collect
                    }
                    return@collect
                } else if (ordinal != 7) {
                    return@collect
                }
            }
            val message = notification.message
            if (message != null) {
                val d = notification.duration
                val l1: Long? = if (d != null) {
                    val longValue = d.toLong()
                    // The duration is taken as seconds, so 30 becomes 30000 ms. A null duration
                    // passes null on to showTimedMessage.
                    val toMillis = TimeUnit.SECONDS.toMillis(longValue)
                    toMillis
                } else {
                    null
                }
                // Nothing is shown when the message is null or when no navigation listener is
                // attached.
                fragment.navigationListener?.showTimedMessage(message, l1)
            }
        }
    }
}
