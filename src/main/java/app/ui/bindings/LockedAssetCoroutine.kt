/*
 * Collects the player view model's state flow, keeps only the locked-asset placeholder, drops
 * repeats via distinct, and pushes each new value into the host's placeholder view.
 */
package app.ui.bindings

import eu.obvano.tv.fragments.TvPlayerFragment
import eu.obvano.tv.player.distinct
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import timber.log.Timber as Logger

suspend fun TvPlayerFragment.lockedAssetCoroutine(
        host: TvPlaybackFragment
) {
    playerViewModel.stateFlow
            .map { it.lockedAssetPlaceholder }
            .distinct()
            .collect {
                Logger.debug("lockedAssetPlaceholder: %s", it)
                host.lockedAssetPlaceholderView.placeholder = it
            }
}
