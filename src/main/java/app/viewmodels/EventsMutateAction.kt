/*
 * Turns a channel id change into a sequence of mutations: it always emits the new id and a reset
 * first, then either the channel's event cards or an error. For a positive id it loads the
 * channel, queries its events from customerRecordingLength minutes ago until five days ahead, and
 * marks each event as playable and recordable against the current time.
 */
package app.viewmodels

import app.model.EventCardModel
import app.viewmodels.ChannelViewModel as EventsViewModel
import kotlinx.coroutines.flow.FlowCollector
import java.util.Calendar
import java.util.concurrent.TimeUnit

internal suspend fun eventsMutateAction(
    owner: EventsViewModel,
    action: EventsViewModel.ChannelAction.UpdateChannelId,
    collector: FlowCollector<EventsViewModel.ChannelMutation>
) {
    val channelId = action.channelId
    collector.emit(
        EventsViewModel.ChannelMutation.SetChannelId(
            channelId
        )
    )
    // Reset follows SetChannelId, so earlier data and errors are cleared under the new id before
    // results arrive.
    collector.emit(EventsViewModel.ChannelMutation.Reset)
    try {
        if (channelId > 0) {
            // A missing channel throws here and ends in SetError, not in an empty list.
            val channel = owner.channelRepository.findWithId(channelId) ?: error("Channel not found")
            // The query starts in the past so that events which have already started inside the
            // customer window are still listed.
            val now = Calendar.getInstance().apply {
                add(Calendar.MINUTE, -channel.customerRecordingLength)
            }.time
            val to = Calendar.getInstance().apply {
                add(Calendar.DAY_OF_MONTH, 5)
            }.time

            val now1 = System.currentTimeMillis()
            val earlyLateThan = now1 - TimeUnit.MINUTES.toMillis(channel.customerRecordingLength.toLong())
            val recLateThan = now1 - TimeUnit.MINUTES.toMillis(channel.recordingLength.toLong())

            val events =
                owner.eventRepository.findWithChannelIdBetweenDates(channel.id, now, to)
                    .map {
                        val isPlayable = when {
                            // Playable only when the start lies strictly between the
                            // customer-window begin and now: with a 60 minute length at 12:00,
                            // starts after 11:00 and before 12:00 qualify, and future events never
                            // do.
                            earlyLateThan + 1 > it.start.time -> false
                            now1 > it.start.time -> true
                            else -> false
                        }
                        // Recordable only if the start lies after both the customer and the recording windows' begin
                        val isRecordable = when {
                            // Channels without recording permission or with a zero recording
                            // length never produce recordable cards.
                            channel.isRecordingAllowed && channel.recordingLength > 0 -> when {
                                earlyLateThan >= it.start.time -> false
                                recLateThan >= it.start.time -> false
                                else -> true
                            }

                            else -> false
                        }
                        EventCardModel(it, isPlayable, isRecordable)
                    }
            collector.emit(
                EventsViewModel.ChannelMutation.SetData(
                    events
                )
            )
        } else {
            // A zero or negative id clears the list without querying any repository.
            collector.emit(
                EventsViewModel.ChannelMutation.SetData(
                    emptyList()
                )
            )
        }
    } catch (e: Throwable) {
        // Repository failures end here, and no SetData is emitted in that case.
        collector.emit(
            EventsViewModel.ChannelMutation.SetError(
                e
            )
        )
    }
}
