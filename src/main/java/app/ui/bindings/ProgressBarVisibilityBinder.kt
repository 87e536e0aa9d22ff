/*
 * Shows or hides the playback controls' progress bar to match the player state. ProgressFlow maps
 * each PlayerState to its isProgressBarVisible flag, and bind() collects that flag, logs it and
 * toggles the controls' progress bar manager.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.ui.bindings

import eu.obvano.tv.fragments.TvPlayerFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import timber.log.Timber as Logger
import app.viewmodels.PlayerViewModel2

class ProgressBarVisibilityBinder(
    private val fragment: TvPlayerFragment,
    private val controls: TvPlaybackFragment
) {

    /**
     * Runs until the player state flow completes. Every emission, including a repeat of the same
     * value, leads to another show or hide call.
     */
    suspend fun bind() {
        val source = ProgressFlow(fragment.playerViewModel.stateFlow)
        source.collect { isProgressBarVisible ->
            Logger.debug("isProgressBarVisible: %b", isProgressBarVisible)

            when {
                // If progressBarManager is null, neither show nor hide runs and the emission has
                // no effect.
                isProgressBarVisible -> controls.progressBarManager?.show()
                else -> controls.progressBarManager?.hide()
            }
        }
    }

    private class ProgressFlow(private val source: Flow<PlayerViewModel2.PlayerState>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(ProgressFlowCollector(collector))
        }

        private class ProgressFlowCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<PlayerViewModel2.PlayerState> {
            override suspend fun emit(value: PlayerViewModel2.PlayerState) {
                collector.emit(value.isProgressBarVisible)
            }
        }
    }

}
