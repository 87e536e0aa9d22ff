/*
 * Loads events for several channels around a moment, refreshing an hour-aligned window from the
 * network when the last recorded update for it is missing or more than two hours old, then always
 * answering from the local store.
 */
package app.data.repository

import app.model2.Event
import app.model2.EpgUpdate
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class FindEventsAtDate(
    private val repository: EventRepository,
    private val date: Date,
    private val channelIds: List<Long>,
) {
    suspend operator fun invoke(): List<Event> {
        // The window starts at the top of the hour before date and ends two hours after it, so
        // 14:35 gives 13:00 to 16:00, a three-hour span.
        val start = Calendar.getInstance().apply {
            time = date
            add(Calendar.HOUR_OF_DAY, -1)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time

        val end = Calendar.getInstance().apply {
            time = date
            add(Calendar.HOUR_OF_DAY, 2)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time

        var update = repository.epgUpdateDao.findLastUpdate(channelIds, start, end)

        if (update == null || System.currentTimeMillis() - update.time > TimeUnit.HOURS.toMillis(2)) {
            val events = repository.fetchFromNetwork(null, channelIds, start, end)
            repository.eventDao.replaceEvents(events, null, channelIds, start, end)
            // One update row per requested channel marks the whole window as fresh for later
            // calls.
            val updates = channelIds.map { EpgUpdate(it, start, 0, Date(), end, 0) }
            repository.epgUpdateDao.insertAll(updates)
        }

        return repository.eventDao.findWithChannelIdsAtDate(channelIds, date)
    }
}
