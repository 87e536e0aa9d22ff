/*
 * Serves programme events through a local cache: eventDao holds the events, and epgUpdateDao
 * records which channel and time window was last refreshed, and when. Each lookup first asks
 * epgUpdateDao for an entry matching the requested window. If there is none, or the entry is over
 * two hours old, it fetches from epgService, replaces the cached events for that window and
 * inserts a new update entry. It then always answers from eventDao. All database work runs on
 * ioDispatcher, and the grouped lookup runs one coroutine per channel.
 */
package app.data.repository

import dao.EpgUpdateDao
import dao.EventDao
import app.data.service.EpgService
import app.model2.EpgUpdate
import app.model2.Event
import eu.obvano.data.network.model.MwRequestBody
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.io.IOException
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class EventRepository(
        val epgUpdateDao: EpgUpdateDao,
        val eventDao: EventDao,
        private val epgService: EpgService,
        val ioDispatcher: CoroutineDispatcher
) {
    @Throws(IOException::class)
    suspend fun clearCache() = withContext(ioDispatcher) {
        // Clearing the update records as well means the next lookup finds no entry and refetches,
        // instead of trusting an empty event table.
        epgUpdateDao.clear()
        eventDao.clear()
    }

    suspend fun fetchFromNetwork(ids: List<Long>? = null,
                                 channels: List<Long>? = null,
                                 from: Date? = null,
                                 to: Date? = null): List<Event> {
        // Only non-empty or non-null filters are added, so a call with no arguments sends just the
        // timestamp of 0.
        RequestMapFactory(null).apply {
            put("timestamp", 0)
            if (!ids.isNullOrEmpty()) {
                put("ids", ids)
            }
            if (!channels.isNullOrEmpty()) {
                put("channels", channels)
            }
            if (from != null) {
                put("from", from)
            }
            if (to != null) {
                put("to", to)
            }
        }.run {
            val requestBody = MwRequestBody(this)
            // Each network item is copied field by field, and the positional arguments must stay
            // in the order of Event's constructor parameters.
            return epgService.getEvents(requestBody).map {
                with(it) {
                    Event(actors, categoryId, categoryName, channelId, description, directors, end,
                            episode, follow, genres, image, imageHeight, imageWidth, imdbId,
                            imdbRating, id, origin, rating, released, start, subtitle, title)
                }
            }
        }
    }

    @Throws(IOException::class)
    suspend fun findWithChannelIdAtDate(channelId: Long, date: Date) = withContext(ioDispatcher) {
        // The single date is passed as both bounds of the window.
        val upToDate = epgUpdateDao.findBetween(channelId, date, date)
        // The refresh threshold is 2 × 3,600,000 = 7,200,000 ms, so an entry stamped 7,300,000 ms
        // ago triggers a refetch.
        if (upToDate == null || System.currentTimeMillis() - upToDate.time > TimeUnit.HOURS.toMillis(2)) {
            listOf(channelId).let { channelIds ->
                fetchFromNetwork(channels = channelIds, from = date, to = date).let {
                    eventDao.replace(it, channelIds = channelIds, from = date, to = date)
                    epgUpdateDao.insertAll(listOf(EpgUpdate(channelId, date, 0,
                            Date(), date, 0)))
                }
            }
        }
        // The result is read back from the DAO, so a freshly fetched list is returned only as
        // stored by replace.
        return@withContext eventDao.findAtDate(channelId, date)
    }

    @Throws(IOException::class)
    suspend fun findWithChannelIdBetweenDates(channelId: Long,
                                              from: Date,
                                              to: Date) = withContext(ioDispatcher) {
        // The window is widened and hour-aligned: from 10:25 becomes 09:25, then 09:00, and to
        // 14:40 becomes 16:40, then 16:00.
        val cacheFrom = Calendar.getInstance().run {
            time = from
            add(Calendar.HOUR_OF_DAY, -1)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            time
        }
        val cacheTo = Calendar.getInstance().run {
            time = to
            add(Calendar.HOUR_OF_DAY, 2)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            time
        }
        val channelIds = listOf(channelId)
        val upToDate = epgUpdateDao.findBetween(channelId, cacheFrom, cacheTo)
        if (upToDate == null || System.currentTimeMillis() - upToDate.time > TimeUnit.HOURS.toMillis(2)) {
            // The network fetch, replace and update entry all use the wider hour-aligned window.
            fetchFromNetwork(channels = channelIds, from = cacheFrom, to = cacheTo).let {
                eventDao.replace(it, channelIds = channelIds, from = cacheFrom, to = cacheTo)
                epgUpdateDao.insertAll(channelIds.map { id ->
                    EpgUpdate(id, cacheFrom, 0, Date(), cacheTo, 0)
                })
            }
        }
        // The cache covers the widened window, but only events between the caller's from and to
        // are returned.
        return@withContext eventDao.findBetween(channelId, from, to)
    }

    @Throws(IOException::class)
    suspend fun findWithChannelIdsBetweenDatesGroupedByChannelId(channelIds: List<Long>,
                                                                 from: Date,
                                                                 to: Date) = withContext(ioDispatcher) {
        // Every channel's lookup starts concurrently in this scope, so one failure cancels the
        // others and is rethrown. With duplicate ids, toMap keeps the last result.
        channelIds.map {
            async { it to findWithChannelIdBetweenDates(it, from, to) }
        }.map {
            it.await()
        }.toMap()
    }

    suspend fun deleteEventsBefore(before: Date) = withContext(ioDispatcher) {
        // Update records are deleted along with the events, so no entry claims a window whose
        // events are gone.
        epgUpdateDao.deleteBefore(before)
        eventDao.deleteBefore(before)
    }

    suspend fun findEventById(id: Long) = withContext(ioDispatcher) { FindEventById(this@EventRepository, id)() }

    suspend fun findEventsAtDate(date: Date, channelIds: List<Long>) = withContext(ioDispatcher) { FindEventsAtDate(this@EventRepository, date, channelIds)() }

    suspend fun deleteBefore(before: Date) = deleteEventsBefore(before)
}
