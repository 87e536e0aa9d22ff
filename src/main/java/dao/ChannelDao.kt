package dao

import app.model2.Channel

/**
 * Room DAO for the `Channel` table (implemented by eu.obvano.data.database.ChannelDao).
 */
abstract class ChannelDao {

    abstract suspend fun deleteAll()

    /**
     * All channels in `order`, leaving out the ones only reachable over a transport that is not
     * allowed: with [includeBroadcast] false a broadcast channel is kept only if it also has
     * unicast, and likewise for [includeMulticast].
     */
    abstract suspend fun findAllAvailable(includeBroadcast: Boolean, includeMulticast: Boolean): List<Channel>

    abstract suspend fun findWithId(channelId: Long): Channel?

    abstract suspend fun findWithNumber(number: Int): Channel?

    /** Inserts or replaces (same id) one channel. */
    abstract suspend fun insert(channel: Channel)

    /** Inserts or replaces (same id) every channel, in one transaction. */
    abstract suspend fun insertAll(channels: List<Channel>)

    /**
     * Makes [channels] the whole content of the table. The implementation runs this in one
     * transaction, so readers never see an empty table in between.
     */
    open suspend fun replaceAll(channels: List<Channel>) {
        deleteAll()
        insertAll(channels)
    }
}
