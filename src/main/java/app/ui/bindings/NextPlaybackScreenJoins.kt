package app.ui.bindings

import androidx.leanback.widget.Row
import app.player2.DiffObjectAdapter
import app.player2.PlayerInteractor
import app.viewmodels.NextPlaybackItemsViewModel
import eu.obvano.tv.fragments.NextPlaybackItemsFragment
import java.util.Date

/*
 * Names the next-playback screen's binders use for NextPlaybackItemsFragment's members, and the
 * PlayerInteractor calls of its countdown by the parameter names it gives them.
 */

val NextPlaybackItemsFragment.viewModel: NextPlaybackItemsViewModel get() = viewModelLazy.value

val NextPlaybackItemsFragment.RowsFragment.rowsAdapter: DiffObjectAdapter<Row> get() = recommendationsAdapter.value

fun PlayerInteractor.updateProgress(eventId: Long, ignoreFollowing: Boolean) = updateProgress(eventId, ignoreFollowing)

fun PlayerInteractor.startPlayback(vodId: Long, ignoreFollowing: Boolean) = startPlayback(vodId, ignoreFollowing)

fun PlayerInteractor.seekTo(channelId: Long, atDateTime: Date?) = seekTo(channelId, atDateTime, false)
