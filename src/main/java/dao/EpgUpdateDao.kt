package dao

import app.model2.EpgUpdate
import java.util.Date

/**
 * Room DAO for the `EpgUpdate` table (implemented by eu.obvano.data.database.EpgUpdateDao). Each
 * row says that the events of one channel between `from` and `to` were fetched at `timestamp`; a
 * null bound is open.
 */
abstract class EpgUpdateDao {

    abstract suspend fun clear()

    /** Deletes the channel's rows whose window covers [from]..[to]. */
    abstract suspend fun deleteWithChannelId(channelId: Long, from: Date?, to: Date?)

    /** Deletes the rows whose window ended before [timestamp]. */
    abstract suspend fun deleteBefore(timestamp: Date?)

    /** The newest fetch time among the channel's rows covering [from]..[to], or null. */
    abstract suspend fun findBetween(channelId: Long, from: Date?, to: Date?): Date?

    abstract suspend fun insertAll(epgUpdates: List<EpgUpdate>)

    suspend fun findLastUpdateForChannel(channelId: Long, from: Date?, to: Date?): Date? =
        findBetween(channelId, from, to)

    /**
     * When [from]..[to] was last fetched for all of [channelIds]: the oldest of their newest fetch
     * times, so the window is only as fresh as its stalest channel. null when any channel (or the
     * list) has no covering row. The implementation runs this in one transaction.
     */
    open suspend fun findLastUpdate(channelIds: List<Long>, from: Date?, to: Date?): Date? {
        var oldest: Date? = null
        for (channelId in channelIds) {
            val timestamp = findBetween(channelId, from, to) ?: return null
            if (oldest == null || timestamp.before(oldest)) {
                oldest = timestamp
            }
        }
        return oldest
    }

    /**
     * Stores [epgUpdates] in place of the rows whose windows cover theirs. The implementation runs
     * this in one transaction.
     */
    open suspend fun replace(epgUpdates: List<EpgUpdate>) {
        for (update in epgUpdates) {
            deleteWithChannelId(update.channelId, update.from, update.to)
        }
        insertAll(epgUpdates)
    }
}
