package app.ui.bindings

import kotlinx.coroutines.flow.collect
import eu.obvano.tv.fragments.VodPlayerFragment
import eu.obvano.tv.player.wrap
import kotlinx.coroutines.flow.map

/**
 * UI slice of [eu.obvano.tv.fragments.VodPlayerFragment]: loads the image URL
 * from the view model's state into the playback fragment's image view.
 *
 * The image view is read live from the fragment at event time, never cached
 * across the collect loop.
 */
object VodPlayerUiBinder {

    /**
     * Suspends for as long as the state flow keeps emitting, so the caller's scope bounds how long
     * the image view is updated.
     */
    suspend fun bind(fragment: VodPlayerFragment) {
        fragment.getPlayerViewModel().stateFlow.map { it.watermarkImage }
            .wrap()
            .collect { url ->
                val scope = fragment.fragmentScope.value
                // Each emitted URL starts a new load into the same view; a null URL is passed on
                // unchanged.
                scope
                    .load(url)
                    .into(fragment.getPlaybackFragment().watermarkImageView)
            }
    }
}
