package eu.obvano.tv.fragments

import app.player2.PlayerInteractor

/*
 * The detail screens' forms of PlayerInteractor.seekTo.
 */

/** A channel from its live position. */
internal fun PlayerInteractor.seekTo(channelId: Long) = seekTo(channelId, null, false)

/** An item from its start, following or not. */
internal fun PlayerInteractor.seekTo(itemId: Long, ignoreFollow: Boolean) = seekTo(itemId, null, ignoreFollow)
