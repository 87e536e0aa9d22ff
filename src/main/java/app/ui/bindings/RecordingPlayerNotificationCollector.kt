/*
 * Logs every message from the fragment's settings flow and shows the text of messages with two
 * type ordinals as timed messages in the playback fragment.
 */
package app.ui.bindings

import timber.log.Timber as Logger
import eu.obvano.tv.fragments.RecordingPlayerFragment
import kotlinx.coroutines.flow.collect
import java.util.concurrent.TimeUnit

suspend fun RecordingPlayerNotificationCollector(fragment: RecordingPlayerFragment) {
    fragment.appSettings.flow.collect { message ->
        Logger.log("notificationDispatcher.onMessage(message: $message)")
        // Only message types at these ordinals show their text in the player
        when (message.type.ordinal) {
            1, 7 -> {
                // Messages without text are skipped.
                message.message?.let { text ->
                    val duration = message.duration?.let { TimeUnit.SECONDS.toMillis(it.toLong()) }
                    fragment.playbackFragment.showTimedMessage(text, duration)
                }
            }
            else -> {}
        }
    }
}
