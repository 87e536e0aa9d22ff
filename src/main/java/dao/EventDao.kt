package dao

import app.model2.Event
import java.util.Date

/**
 * Room DAO for the `Event` table (implemented by eu.obvano.data.database.EventDaoImpl). An event
 * airs at a date when start <= date < end.
 */
abstract class EventDao {

    abstract suspend fun deleteAll()

    /** Deletes the events that ended before [date]. */
    abstract suspend fun deleteEndedBefore(date: Date?)

    /** Deletes the events of [channelIds] overlapping [from]..[to]; a null bound is open. */
    abstract suspend fun deleteByChannelsInRange(channelIds: List<Long>, from: Date?, to: Date?)

    abstract suspend fun getEventAt(channelId: Long, date: Date?): Event?

    /** The channel's events overlapping [from]..[to], by start. */
    abstract suspend fun getEventsInRange(channelId: Long, from: Date?, to: Date?): List<Event>

    abstract suspend fun getEventsForChannels(channelIds: List<Long>, date: Date?): List<Event>

    abstract suspend fun getEventById(id: Long): Event?

    /** Inserts or replaces (same id) every event, in one transaction. */
    abstract suspend fun insertAll(events: List<Event>)

    /**
     * Replaces cached events with [events]: first removes the events with [ids] and the events of
     * [channelIds] overlapping [from]..[to], then inserts [events]. The implementation runs this in
     * one transaction.
     */
    open suspend fun replaceEvents(
        events: List<Event>,
        ids: List<Long>? = null,
        channelIds: List<Long>? = null,
        from: Date? = null,
        to: Date? = null
    ) = replaceEventsImpl(this, events, ids, channelIds, from, to)

    suspend fun clear() = deleteAll()

    suspend fun deleteBefore(date: Date) = deleteEndedBefore(date)

    suspend fun findAtDate(channelId: Long, date: Date) = getEventAt(channelId, date)

    suspend fun findBetween(channelId: Long, from: Date, to: Date) = getEventsInRange(channelId, from, to)

    suspend fun findWithChannelIdsAtDate(channelIds: List<Long>, date: Date) = getEventsForChannels(channelIds, date)

    suspend fun findById(id: Long) = getEventById(id)

    suspend fun replace(events: List<Event>, channelIds: List<Long>, from: Date?, to: Date?) =
        replaceEvents(events, null, channelIds, from, to)

    companion object {
        /** The body of [replaceEvents], which the implementation calls inside its transaction. */
        @JvmStatic
        suspend fun replaceEventsImpl(
            dao: EventDao,
            events: List<Event>,
            ids: List<Long>?,
            channelIds: List<Long>?,
            from: Date?,
            to: Date?
        ) {
            // An event is removed by clearing its time slot on its channel: events of one channel
            // do not overlap, so this removes that event (and anything stale overlapping it).
            ids?.forEach { id ->
                dao.getEventById(id)?.let { dao.deleteByChannelsInRange(listOf(it.channelId), it.start, it.end) }
            }
            if (channelIds != null) {
                dao.deleteByChannelsInRange(channelIds, from, to)
            }
            dao.insertAll(events)
        }
    }
}
