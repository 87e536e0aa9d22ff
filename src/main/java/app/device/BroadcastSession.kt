package app.device

/**
 * Failure bookkeeping for DVB broadcast delivery, shared by the player and the channel repository.
 * The player counts failed broadcast starts down from maxFailures; one failure more blacklists
 * broadcast at blacklistedAt and refills the count, and a successful start refills the count and
 * clears the blacklist. While blacklistDuration has not passed since blacklistedAt, streams are
 * requested without broadcast.
 */
class BroadcastSession(
    @JvmField val blacklistDuration: Long,
    @JvmField val maxFailures: Int
) {
    @JvmField
    var remainingFailures: Int = maxFailures

    // 0 means never blacklisted.
    @JvmField
    var blacklistedAt: Long = 0L
}
