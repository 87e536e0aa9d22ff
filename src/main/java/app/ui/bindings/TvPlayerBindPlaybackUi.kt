/*
 * Drives the playback error text's visibility from player states, mapped to a flag through
 * TvPlayerMappedFlow and wrap.
 */
package app.ui.bindings

import android.view.View
import eu.obvano.tv.fragments.TvPlayerFragment
import eu.obvano.tv.player.wrap
import kotlinx.coroutines.flow.collect

class TvPlayerBindPlaybackUi(
    private val fragment: TvPlayerFragment,
    private val playbackUi: TvPlaybackFragment,
) {
    suspend fun invokeSuspend() {
        val stateFlow = fragment.getPlayerViewModel().stateFlow
        val mappedFlow = TvPlayerMappedFlow(stateFlow)
        val wrappedFlow = mappedFlow.wrap()
        wrappedFlow.collect { visible ->
            playbackUi.errorTextView.visibility = if (visible) {
                View.VISIBLE
            } else {
                // GONE rather than INVISIBLE, so the hidden view takes no layout space.
                View.GONE
            }
        }
    }
}
