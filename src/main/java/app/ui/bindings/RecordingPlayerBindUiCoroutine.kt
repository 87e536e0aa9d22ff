/*
 * Keeps the playback fragment's rating icon in step with the recording player state. invokeSuspend
 * reads the view model's state flow, RecordingPlayerRatingFlow maps each state to its nullable
 * Rating through its inner collector, and the result is passed through PlayerFlows.distinct. Each
 * collected rating is logged, stored as the playback fragment's currentTitle, and loaded by Glide
 * as a square image into the poster target. The opt-in covers the direct Flow and FlowCollector
 * implementations below.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import timber.log.Timber as Logger
import app.model2.Rating
import android.net.Uri as ImageModels
import app.viewmodels.RecordingPlayerViewModel as PlayerViewModel3
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.PlaybackPosterTarget
import eu.obvano.tv.fragments.RecordingPlayerFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

/*
 * Loads the rating icon of the current state into the playback fragment.
 */
class RecordingPlayerBindUiCoroutine(
    private val fragment: RecordingPlayerFragment
) {
    suspend fun invokeSuspend() {
        val viewModelFlow = fragment.viewModel.stateFlow
        PlayerFlows.distinct(RecordingPlayerRatingFlow(viewModelFlow)).collect { rating ->
            Logger.log("rating: " + rating)
            val playbackFragment = fragment.playbackFragment

            // A null rating, or a rating whose image is null, leaves currentTitle null; the load
            // below then gets a null model instead of a parsed Uri.
            playbackFragment.currentTitle = rating?.image
            val glide = playbackFragment.glide
            val title = playbackFragment.currentTitle
            val request = glide.load(if (title != null) ImageModels.parse(title) else null)
            // The same pixel size is used for width and height, so a 48-pixel dimension requests a
            // 48 by 48 icon.
            val size = playbackFragment.getResources()
                .getDimensionPixelSize(R.dimen.rating_icon_edge_size)

            // The target is the presenter selector's value, cast to PlaybackPosterTarget.
            request
                .override(size, size)
                .into(
                    playbackFragment.rowPresenterSelector
                        .value as PlaybackPosterTarget
                )
        }
    }

    /*
     * Maps each player state to its rating.
     */
    private class RecordingPlayerRatingFlow(
        private val upstream: Flow<PlayerViewModel3.State>
    ) : Flow<Rating?> {
        override suspend fun collect(collector: FlowCollector<Rating?>) {
            upstream.collect(RecordingPlayerRatingFlowCollector(collector))
        }

        private class RecordingPlayerRatingFlowCollector(
            private val downstream: FlowCollector<Rating?>
        ) : FlowCollector<PlayerViewModel3.State> {
            override suspend fun emit(value: PlayerViewModel3.State) {
                // Null ratings are passed on as they are, not filtered out.
                downstream.emit(value.rating)
            }
        }
    }
}
