/*
 * Builds one TV guide page as a series of mutations. It shows loading, loads channels on the IO
 * dispatcher, takes a channel slice and time span from the current model, and marks each channel's
 * events as playable or recordable against the current time. SetData carries paging flags for more
 * channels and dates in each direction. The model must exist, or a `!!` throws into the catch
 * block.
 */
package app.viewmodels

import app.model.EventCardModel
import app.model.TvGuideModel
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.viewmodels.ChannelListViewModel as TvGuideViewModel
import app.viewmodels.ChannelListViewModel.Mutation as TvGuideViewModelEvents

suspend fun FlowCollector<TvGuideViewModelEvents>.tvGuideMutate(
    viewModel: TvGuideViewModel,
) {
    fun currentModel() = viewModel.state.model.value

    emit(TvGuideViewModelEvents.ShowLoading)

    try {
        val channels = withContext(viewModel.channelRepository.ioDispatcher) {
            viewModel.channelRepository.findAllChannels()
        }
        val now = Calendar.getInstance()
        // Uses the last channel's customer recording length in minutes, or 2880 minutes (48 hours)
        // when there are no channels.
        val maximumRecordingLenght = channels
            .map { it.customerRecordingLength }
            .lastOrNull() ?: 48 * 60
        now.add(Calendar.MINUTE, -maximumRecordingLenght)
        val maximumStartDate = now.time
        val end = Calendar.getInstance()
        // These are the guide's date bounds: with 2880 minutes, the start bound is two days back
        // and the end bound is five days ahead.
        end.add(Calendar.DATE, 5)
        val maximumEndDate = end.time

        // Reaches up to 20 channels before the model's first index, clamped at zero: a first index
        // of 30 gives 10, and 5 gives 0.
        val firstChannelIndex = max(0, currentModel()!!.firstChannelIndex - 20)
        val lastChannelIndex = currentModel()!!.lastChannelIndex
        // subList excludes lastChannelIndex and throws when it exceeds the channel count, which
        // ends in the catch block.
        val filteredChannels = channels.subList(firstChannelIndex, lastChannelIndex)
        val from = currentModel()!!.from
        val to = currentModel()!!.to
        val currentDate = System.currentTimeMillis()
        val eventsMap = run {
            val events = viewModel.eventRepository.findWithChannelIdsBetweenDatesGroupedByChannelId(
                filteredChannels.map { it.id },
                from,
                to,
            )

            events.mapValues { (_, events) ->
                events.map { event ->
                    val channel = filteredChannels.first { channel -> channel.id == event.channelId }
                    val channelTrackLength = channel.customerRecordingLength
                    // With a customer length of 60 minutes, events that started within the last
                    // hour fall inside this window.
                    val timestamp = currentDate - TimeUnit.MINUTES.toMillis(channelTrackLength.toLong())
                    val startDate = currentDate - TimeUnit.MINUTES.toMillis(channel.recordingLength.toLong())
                    val notBeforeTime = event.start.time
                    val isRecordingAllowed = channel.isRecordingAllowed && channel.recordingLength > 0
                    // playable when the event started inside the channel's track window and is not in the future
                    val isPlayAllowed = timestamp + 1 <= notBeforeTime && currentDate > notBeforeTime
                    val isOnNow = event.start.time <= currentDate && event.end.time > currentDate

                    // An event is recordable when recording is allowed and it starts after both
                    // the customer window and the channel window; an event on now is both playable
                    // and recordable.
                    EventCardModel(
                        event,
                        isPlayAllowed || isOnNow,
                        ((isRecordingAllowed && timestamp < notBeforeTime
                                && startDate < notBeforeTime) || isOnNow),
                    )
                }
            }
        }

        // The flags, in order, mean: more channels after, later dates, channels before, earlier
        // dates.
        emit(
            TvGuideViewModelEvents.SetData(
                TvGuideModel(
                    filteredChannels,
                    eventsMap,
                    firstChannelIndex,
                    from,
                    null,
                    null,
                    lastChannelIndex,
                    to,
                ),
                channels.size > lastChannelIndex,
                maximumEndDate.after(to),
                firstChannelIndex > 0,
                maximumStartDate.before(from),
            ),
        )
    } catch (error: Throwable) {
        error.printStackTrace()
        // Without a model, the error replaces the screen; otherwise the guide is cleared and the
        // error is sent through actions2.
        if (currentModel() == null) {
            emit(TvGuideViewModelEvents.SetError(error))
        } else {
            emit(TvGuideViewModelEvents.Clear)
            viewModel.actions2.send(error)
        }
    }
}
