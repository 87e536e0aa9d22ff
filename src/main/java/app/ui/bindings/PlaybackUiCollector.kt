/*
 * Watches the player view model's state for channel changes and pushes each new channel into the
 * playback adapter, the heartbeat and a local broadcast. distinctUntilChanged skips repeated equal
 * channels, and collect suspends until the coroutine is cancelled or the flow ends.
 */
package app.ui.bindings

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import timber.log.Timber as Logger
import eu.obvano.tv.fragments.TvPlayerFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class PlaybackUiCollector(
    private val fragment: TvPlayerFragment,
    private val controller: TvPlaybackFragment,
) {
    suspend fun invokeSuspend() {
        fragment.playerViewModel.stateFlow.map { state -> state.channel }
            .distinctUntilChanged()
            .collect { channel ->
                Logger.log("currentChannel: %s", channel)
                val channelName: String? = channel?.name
                controller.playbackAdapter.setChannelName(channelName)
                val newLength: Int? = channel?.customerRecordingLength
                val adapter = controller.playbackAdapter
                // refresh runs after the new length is stored so the adapter redraws with it.
                adapter.customerRecordingLength = newLength
                adapter.refresh()
                val channelId: Long? = channel?.id
                controller.heartBeater.channelId = channelId
                // Avisa os demais componentes que o canal atual mudou.
                val broadcastIntent = Intent("notification.channel_changed")
                // A null channel is broadcast with id 0L.
                broadcastIntent.putExtra("channelId", channelId ?: 0L)
                LocalBroadcastManager.getInstance(fragment.requireActivity()).sendBroadcast(broadcastIntent)
            }

    }

}
