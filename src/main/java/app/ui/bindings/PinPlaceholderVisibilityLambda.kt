/*
 * Keeps the PIN placeholder view on the playback fragment in step with the player view model's
 * state. A small Flow maps each state to its placeholder flag, asPlayerFlow wraps that flow, and
 * the binder logs every emitted flag and turns it into a view visibility. The binder suspends for
 * as long as it collects, so it must run inside a coroutine.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import kotlinx.coroutines.flow.collect
import android.view.View
import eu.obvano.tv.fragments.VodPlayerFragment
import eu.obvano.tv.player.asPlayerFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber as Logger
import app.viewmodels.VodPlayerViewModel

class PinPlaceholderVisibilityLambda(
    private val fragment: VodPlayerFragment,
) {

    // Maps each player state to its PIN placeholder visibility flag.
    private class PinVisibilityFlow(private val upstream: Flow<VodPlayerViewModel.State>) :
        Flow<Boolean> {
        /**
         * Emits one flag for each upstream state, so repeated states also yield repeated flags.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect { state ->
                collector.emit(state.isContentPinProtectedPlaceholderViewVisible)
            }
        }
    }

    /**
     * Does not return until the collection finishes or its coroutine is cancelled.
     */
    suspend fun bindPinPlaceholderVisibility() {
        PinVisibilityFlow(fragment.playerViewModel.stateFlow)
            .asPlayerFlow()
            .collect { visible ->
                Logger.log(
                    "isContentPinProtectedPlaceholderViewVisible: %b",
                    visible,
                )
                // false hides the view with GONE, so it takes no layout space; true shows it.
                fragment.playbackFragment.contentPinProtectedPlaceholderView.visibility =
                    if (!visible) View.GONE else View.VISIBLE
            }
    }
}
