/*
 * Reloads the TV guide for the current guide's channel range and time span. It emits ShowLoading,
 * then SetData with event cards and four paging flags. Channels load on the repository's
 * ioDispatcher, the range is extended by up to 20 channels, and each event is tagged as playable
 * and recordable relative to now. If the load fails with no guide yet, it emits SetError.
 * Otherwise it clears the state and sends the error through hurl.
 */
package app.viewmodels

import app.model.EventCardModel
import app.model.TvGuideModel
import app.data.repository.ChannelRepository
import app.data.repository.EventRepository
import app.viewmodels.ChannelListViewModel.Mutation as TvGuidePartialStateChange
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal suspend fun tvGuideMutate(
	reducer: FlowCollector<TvGuidePartialStateChange>,
	hurl: SendChannel<Throwable>,
	channelRepository: ChannelRepository,
	eventRepository: EventRepository,
	currentGuide: () -> TvGuideModel?,
) {
	reducer.emit(TvGuidePartialStateChange.ShowLoading)
	
	try {
		val allChannels = withContext(channelRepository.ioDispatcher) { channelRepository.findAllChannels() }
		val customerRecordingLookbackEnd = Calendar.getInstance().apply {
			// This is the last channel's customerRecordingLength in minutes. With no channels it
			// falls back to 2880 minutes, which is 48 hours.
			val minutes = allChannels.map { it.customerRecordingLength }.lastOrNull() ?: 48 * 60
			add(Calendar.MINUTE, -minutes)
		}.time
		val lookaheadEnd = Calendar.getInstance().apply {
			add(Calendar.DAY_OF_MONTH, 5)
		}.time
		// When no guide exists yet, these !! calls throw, which leads to the SetError branch.
		val firstChannelIndex = currentGuide()!!.firstChannelIndex
		// extends the loaded range by up to 20 further channels
		val channelEndIndex = minOf(currentGuide()!!.lastChannelIndex + 20, allChannels.size)
		// With firstChannelIndex 0, lastChannelIndex 30 and 40 channels, minOf(50, 40) gives 40,
		// so indices 0 until 40 are fetched.
		val channelsToFetch = allChannels.subList(firstChannelIndex, channelEndIndex)
		val from = currentGuide()!!.from
		val to = currentGuide()!!.to
		val now = System.currentTimeMillis()
		
		val eventsByChannel =
			eventRepository.findWithChannelIdsBetweenDatesGroupedByChannelId(channelsToFetch.map { it.id }, from, to)
				.mapValues { (_, events) ->
					events.map { event ->
						val channel = channelsToFetch.first { it.id == event.channelId }
						val catchupStart = now - TimeUnit.MINUTES.toMillis(channel.customerRecordingLength.toLong())
						val recordingStart = now - TimeUnit.MINUTES.toMillis(channel.recordingLength.toLong())
						// started inside the catch-up window and before now
						val isInCatchup = event.start.time in (catchupStart + 1) until now
						val isLive = event.start.time <= now && event.end.time > now
						val isRecordable = channel.isRecordingAllowed && channel.recordingLength > 0 &&
							catchupStart < event.start.time && recordingStart < event.start.time
						
						// A live event is marked playable and recordable whatever the window
						// checks say.
						EventCardModel(event, isInCatchup || isLive, isRecordable || isLive)
					}
				}
		
		reducer.emit(
			TvGuidePartialStateChange.SetData(
				TvGuideModel(channelsToFetch, eventsByChannel, firstChannelIndex, from, null, null, channelEndIndex, to),
				// more channels below, more days ahead, more channels above, more history behind
				allChannels.size > channelEndIndex,
				lookaheadEnd.after(to),
				firstChannelIndex > 0,
				customerRecordingLookbackEnd.before(from),
			)
		)
	} catch (e: Throwable) {
		e.printStackTrace()
		if (currentGuide() == null) {
			val errorState = TvGuidePartialStateChange.SetError(e)
			reducer.emit(errorState)
		} else {
			reducer.emit(TvGuidePartialStateChange.Clear)
			hurl.send(e)
		}
	}
}
