/*
 * Pushes each current program event from the player view model into the playback controls:
 * subtitle, start date, duration and end time. It then refreshes the adapter and broadcasts the
 * event id locally.
 */
package app.ui.bindings

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import br.umtelecom.playtv.R
import app.player2.DateLabelFormatter
import eu.obvano.tv.fragments.TvPlayerFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import timber.log.Timber as Logger
import app.model2.Event as ProgramEvent

suspend fun TvPlayerFragment.collectPlayerEvents(playbackControls: TvPlaybackFragment) {
    PlayerFlows.conflated(
        playerViewModel.stateFlow
            .map { state -> state.event }
    )
        .collect { event: ProgramEvent? ->
            Logger.log("currentEvent: %s", event)
            // The subtitle reads title • date label, start time, the label_to text, end time; a
            // null event clears it to null.
            playbackControls.playbackAdapter.setSubtitle(event?.let { e ->
                String.format(
                    "%s • %s, %s %s %s",
                    e.title,
                    DateLabelFormatter.formatDateLabel(
                        requireContext(),
                        dateFormat.value,
                        e.start,
                    ),
                    timeFormat.value.format(e.start),
                    getString(R.string.label_to),
                    timeFormat.value.format(e.end),
                )
            })
            playbackControls.player.setStartDate(event?.start)
            // Duration is end minus start in the time values' units, so start 1000 and end 4000
            // give 3000; it is null when there is no event or no end.
            playbackControls.player.setDuration(event?.let { e -> e.end?.let { end -> end.time - e.start.time } })
            playbackControls.playbackAdapter.endTime = event?.end
            playbackControls.playbackAdapter.refresh()
            // With no event, the broadcast carries id 0.
            val eventId: Long = event?.id ?: 0
            val intent = Intent("notification.event_changed")
            intent.putExtra("eventId", eventId)
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
        }
}
