/*
 * Loads the player view model's outage image into the playback binding's background image view
 * through its glide loader whenever that image value changes.
 */
package app.ui.bindings

import eu.obvano.tv.fragments.TvPlayerFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import timber.log.Timber as Logger

class TvPlayerOutageImageCollector(
    private val fragment: TvPlayerFragment,
    private val playbackBinding: TvPlaybackFragment
) {

    /**
     * Equal consecutive images are skipped, so each distinct value is logged and loaded once per
     * change.
     */
    suspend operator fun invoke() {
        fragment.playerViewModel.stateFlow
            .map { it.outageImageViewImage }
            .distinctUntilChanged()
            .collect { image ->
                Logger.debug("outageImageViewImage: %s", image)
                playbackBinding.glide.load(image).into(playbackBinding.backgroundImageView!!)
            }
    }
}
