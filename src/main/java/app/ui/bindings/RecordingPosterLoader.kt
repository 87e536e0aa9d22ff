/*
 * Loads the recording player's watermark image into the playback fragment's watermark view
 * whenever the state's watermarkImage changes. It reads the states through RecordingPathFlow and
 * PlayerFlows.distinctUntilChanged and loads images with the fragment's Glide RequestManager.
 */
package app.ui.bindings

import app.viewmodels.RecordingPlayerViewModel as PlayerViewModel3
import com.bumptech.glide.RequestManager
import eu.obvano.tv.fragments.RecordingPlayerFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.collect

internal class RecordingPosterLoader(private val fragment: RecordingPlayerFragment) {

    private val RecordingPlayerFragment.scope: RequestManager
        get() = requestManager.value

    private val RecordingPlayerFragment.playbackFragment
        get() = this.playbackFragment

    private val RecordingPlayerFragment.viewModel: PlayerViewModel3
        get() = this.viewModel

    suspend fun collectPosters() {
        // Deduplicating keeps repeated states that have the same watermark from reloading the same
        // image.
        val flow = PlayerFlows.distinctUntilChanged(RecordingPathFlow(fragment.viewModel.stateFlow))
        // Suspends for as long as the state flow is collected, and a null value is passed to load
        // as well.
        flow.collect { imgWatermark ->
            fragment.scope.load(imgWatermark)
                .into(fragment.playbackFragment.watermarkImageView)
        }
    }
}
