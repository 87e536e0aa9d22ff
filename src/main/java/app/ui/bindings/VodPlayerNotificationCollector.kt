/*
 * Relays player notifications to the playback fragment as timed on-screen messages, and logs every
 * one. Only types with ordinal 1 or 7 that carry a message are shown; all others are ignored.
 */
package app.ui.bindings

import eu.obvano.tv.fragments.VodPlayerFragment
import kotlinx.coroutines.flow.collect
import app.model2.Notification
import timber.log.Timber as Logger
import java.util.concurrent.TimeUnit

class VodPlayerNotificationCollector(val fragment: VodPlayerFragment) {
    suspend inline fun bindUi() {
        fragment.signalHolder.flow.collect {
            Logger.d("notificationDispatcher.onMessage(message: %s)", it)
            when (it.type.ordinal) {
                // The duration arrives in seconds and is converted to milliseconds; a missing
                // duration is passed on as null.
                1,
                7 -> it.message?.let { m ->
                    fragment.getPlaybackFragment().showTimedMessage(
                        m,
                        it.duration?.let { duration ->
                            TimeUnit.SECONDS.toMillis(duration.toLong())
                        }
                    )
                }
                else -> {}
            }
        }
    }
}
