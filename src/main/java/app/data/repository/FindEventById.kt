/*
 * Returns one event by id, serving the cached row while the channel's last update covering the
 * event's start and end is not older than ten minutes, and otherwise fetching it from the network,
 * replacing the cached copy, recording a fresh update for that channel and span, and reading the
 * row back.
 */
package app.data.repository

import app.model2.EpgUpdate
import app.model2.Event
import app.util.isOlderThan
import java.util.concurrent.TimeUnit

class FindEventById(
    private val repository: EventRepository,
    private val id: Long
) {
    suspend operator fun invoke(): Event? {
        val currentEvent = repository.eventDao.findById(id)
        currentEvent?.let { event ->
            repository.epgUpdateDao.findLastUpdateForChannel(
                event.channelId,
                event.start,
                event.end
            )?.let { lastUpdate ->
                if (!lastUpdate.isOlderThan(TimeUnit.MINUTES.toMillis(10))) {
                    return event
                }
            }
        }

        // Reached when there is no cached event, no matching update, or the update is older than
        // ten minutes.
        repository.fetchFromNetwork(listOf(id)).let { events ->
            repository.eventDao.replaceEvents(events, listOf(id))

            // Nothing came back from the network, keep the cached event
            if (events.isEmpty()) {
                return currentEvent
            }

            repository.epgUpdateDao.insertAll(
                events.take(1)
                    .map { EpgUpdate(it.channelId, it.start, 0, java.util.Date(), it.end, 0) }
            )
        }

        return repository.eventDao.findById(id)
    }
}
