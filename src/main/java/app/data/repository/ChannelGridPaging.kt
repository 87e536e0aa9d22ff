package app.data.repository

import app.model.EventCardModel
import app.model.TvGuideModel
import app.model2.Channel
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit

/**
 * Paging of the TV guide grid over the channel and event repositories: a page is a run of channels
 * by position in the full channel list, over one calendar day. Each repository remembers the page
 * it served last, so the guide can ask afterwards whether more channels or days lie beyond it (the
 * same bounds the guide's next/previous-channels handlers use).
 */
private class ChannelPage(val firstChannelIndex: Int, val lastChannelIndex: Int, val channelCount: Int)

private class DayPage(val from: Date, val to: Date, val earliestStart: Date, val latestEnd: Date)

private val channelPages: MutableMap<ChannelRepository, ChannelPage> = Collections.synchronizedMap(WeakHashMap())

private val dayPages: MutableMap<EventRepository, DayPage> = Collections.synchronizedMap(WeakHashMap())

/**
 * Loads the guide page that keeps the channel [currentChannelId] on the row [currentChannelIndex]
 * (its row in the page shown before), [channelsCount] channels long, for the day of [date] (today
 * when null). A channel id no longer in the list pages from the first channel.
 */
suspend fun ChannelRepository.getChannelGridModel(
    eventRepository: EventRepository,
    date: Date?,
    currentChannelId: Long,
    currentChannelIndex: Int,
    channelsCount: Int,
): TvGuideModel {
    val channels = findAllChannels()
    val position = channels.indexOfFirst { it.id == currentChannelId }
    val first = if (position < 0) 0 else maxOf(0, position - currentChannelIndex)
    return loadGridPage(eventRepository, channels, date, first, channelsCount, currentChannelId)
}

/** Loads the first [numberOfChannels] channels of the guide for the day of [date] (today when null). */
suspend fun ChannelRepository.getChannelGridModel(
    eventRepository: EventRepository,
    date: Date?,
    numberOfChannels: Int,
): TvGuideModel = loadGridPage(eventRepository, findAllChannels(), date, 0, numberOfChannels, null)

private suspend fun ChannelRepository.loadGridPage(
    eventRepository: EventRepository,
    channels: List<Channel>,
    date: Date?,
    firstChannelIndex: Int,
    channelsCount: Int,
    requestedChannelId: Long?,
): TvGuideModel {
    val requestedDate = date ?: Date()
    val from = Calendar.getInstance().apply {
        time = requestedDate
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    val to = (from.clone() as Calendar).apply { add(Calendar.DATE, 1) }
    val first = minOf(firstChannelIndex, channels.size)
    val last = minOf(first + channelsCount, channels.size)
    val pageChannels = channels.subList(first, last)
    val now = System.currentTimeMillis()

    val events = eventRepository.findWithChannelIdsBetweenDatesGroupedByChannelId(
        pageChannels.map { it.id }, from.time, to.time
    ).mapValues { (_, events) ->
        events.map { event ->
            val channel = pageChannels.first { it.id == event.channelId }
            val catchupStart = now - TimeUnit.MINUTES.toMillis(channel.customerRecordingLength.toLong())
            val recordingStart = now - TimeUnit.MINUTES.toMillis(channel.recordingLength.toLong())
            val isInCatchup = event.start.time in (catchupStart + 1) until now
            val isLive = event.start.time <= now && event.end.time > now
            val isRecordable = channel.isRecordingAllowed && channel.recordingLength > 0 &&
                catchupStart < event.start.time && recordingStart < event.start.time
            // A live event counts as both catch-up and recordable, as in the guide's handlers.
            EventCardModel(event, isInCatchup || isLive, isRecordable || isLive)
        }
    }

    val requestedRow = requestedChannelId?.let { id -> pageChannels.indexOfFirst { it.id == id } }?.takeIf { it >= 0 }
    // The event airing at the requested date in the requested row (else the first row).
    val requestedEvent = date?.let { at ->
        pageChannels.getOrNull(requestedRow ?: 0)?.let { channel ->
            events[channel.id]?.indexOfFirst { !it.eventStart.after(at) && it.eventEnd.after(at) }
        }
    }?.takeIf { it >= 0 }

    // Catch-up reaches back by the last channel's customer recording length (two days without
    // channels); the guide looks five days ahead.
    val earliestStart = Calendar.getInstance().apply {
        add(Calendar.MINUTE, -(channels.map { it.customerRecordingLength }.lastOrNull() ?: 48 * 60))
    }.time
    val latestEnd = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 5) }.time

    channelPages[this] = ChannelPage(first, last, channels.size)
    dayPages[eventRepository] = DayPage(from.time, to.time, earliestStart, latestEnd)
    return TvGuideModel(pageChannels, events, first, from.time, requestedEvent, requestedRow, last, to.time)
}

/** True when channels follow the page this repository served last. */
fun ChannelRepository.hasNextChannels(): Boolean =
    channelPages[this]?.let { it.channelCount > it.lastChannelIndex } ?: false

/** True when channels precede the page this repository served last. */
fun ChannelRepository.hasPreviousChannels(): Boolean =
    channelPages[this]?.let { it.firstChannelIndex > 0 } ?: false

/** True when the guide may look a day further ahead than the day served last. */
fun EventRepository.hasNextDay(): Boolean =
    dayPages[this]?.let { it.latestEnd.after(it.to) } ?: false

/** True when catch-up reaches back before the day served last. */
fun EventRepository.hasPreviousDay(): Boolean =
    dayPages[this]?.let { it.earliestStart.before(it.from) } ?: false

/** Channels are kept in the local table when the repository was built with its cache enabled. */
val ChannelRepository.isCached: Boolean
    get() = cacheEnabled

/** Events are always stored in the local table and read back from it (see findWithChannelIdBetweenDates). */
val EventRepository.isCached: Boolean
    get() = true
