/*
 * Forwards recording player callbacks to the view model as actions. On dialog dismissal it pops
 * back to the empty destination, then either opens the next playback items once, guarded by
 * pendingStart, or shows the controls again. The remaining callbacks do nothing.
 */
package app.ui.bindings

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.player2.PlayerViewCallbacks
import app.viewmodels.RecordingPlayerViewModel as PlayerViewModel3
import br.umtelecom.playtv.R
import eu.obvano.data.model.RecommendationType
import eu.obvano.tv.fragments.RecordingPlayerFragment

class RecordingPlayerListener(private val fragment: RecordingPlayerFragment) :
    PlayerViewCallbacks {

    override fun setPlaying(isPlaying: Boolean) {
        val scope = fragment.lifecycleScope
        // The block runs only once the lifecycle is at least STARTED, so the send waits while the
        // fragment is stopped.
        scope.launchWhenStarted {
            // The progress bar shows while playback is paused: isPlaying false sends visibility
            // true.
            fragment.viewModel.actions.send(
                PlayerViewModel3.Action.UpdateProgressBarVisibility(!isPlaying)
            )
        }
    }

    override fun setErrorMessage(errorCode: Int, text: CharSequence?) {
        val scope = fragment.lifecycleScope
        scope.launchWhenStarted {
            // A null text is sent as the string "null".
            fragment.viewModel.actions.send(
                PlayerViewModel3.Action.UpdateErrorText(text.toString())
            )
        }
    }

    override fun dismissDialog() {
        val navController = fragment.navController
        // Passing false keeps fragment_empty on the stack and removes only the destinations above
        // it.
        navController.popBackStack(R.id.fragment_empty, false)
        if (fragment.pendingStart) {
            // Cleared first so that later dismissals take the else branch and show the controls
            // instead.
            fragment.pendingStart = false
            fragment.playbackFragment.onControlsHidden(true)
            val recording = fragment.viewModel.state.recording
            if (recording != null) {
                fragment.navController.navigate(
                    R.id.action_next_playback_items,
                    bundleOf(
                        "id" to recording.id,
                        "type" to RecommendationType.Recording,
                    )
                )
            }
        } else {
            fragment.playbackFragment.onControlsShown(true)
        }
    }

    override fun showControls() { }

    override fun hideControls() { }

    override fun showNextEpisode() { }

    override fun onPlaybackEnded() { }

    override fun setSeekable(seekable: Boolean) { }

    override fun setFullscreen(fullscreen: Boolean) { }
}
