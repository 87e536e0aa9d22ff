/*
 * Sets the playback title from each recording player state, mapped to its channel through
 * RecordingMappedFlow and wrap.
 */
package app.ui.bindings

import eu.obvano.tv.fragments.RecordingPlayerFragment
import eu.obvano.tv.player.wrap
import kotlinx.coroutines.flow.collect

class RecordingPlayerBindUi(private val fragment: RecordingPlayerFragment) {
    suspend fun invokeSuspend() {
        val stateFlow = fragment.viewModel.stateFlow
        val mappedFlow = RecordingMappedFlow(stateFlow)
        val wrappedFlow = mappedFlow.wrap()
        wrappedFlow.collect { channel ->
            fragment.playbackFragment.presenter
                .setTitle(channel?.name)
        }
    }
}
