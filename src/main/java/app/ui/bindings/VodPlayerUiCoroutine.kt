/*
 * Watches the vod in the player state, skipping repeats. For each change it sets the playback
 * adapter's title to the vod's name and stores its id in lastId. A null vod passes null to both.
 */
package app.ui.bindings

import eu.obvano.tv.fragments.VodPlayerFragment
import eu.obvano.tv.player.distinct
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

suspend fun VodPlayerFragment.vodPlayerUiCoroutine() {
    playerViewModel.stateFlow
            .map { it.vod }
            .distinct()
            .collect { vod ->
                playbackFragment.vodAdapter.setTitle(vod?.name)
                playbackFragment.lastId = vod?.id
            }
}
