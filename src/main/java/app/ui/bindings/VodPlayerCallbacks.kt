/*
 * Forwards player view events to the VOD player fragment. Buffering and error changes become view
 * model actions, sent in coroutines that wait until the fragment is started. Closing a dialog
 * either shows the controls again or, when a retry is pending, hides them and opens the next
 * playback items for the current VOD.
 */
package app.ui.bindings

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.player2.PlayerViewCallbacks
import app.viewmodels.VodPlayerViewModel
import br.umtelecom.playtv.R
import eu.obvano.data.model.RecommendationType
import eu.obvano.tv.fragments.VodPlayerFragment

class VodPlayerCallbacks(val fragment: VodPlayerFragment) : PlayerViewCallbacks {
    override fun setPlaying(buffering: Boolean) {
        fragment.lifecycleScope.launchWhenStarted {
            fragment.playerViewModel.actions.send(VodPlayerViewModel.Action.UpdateProgressBarVisibility(!buffering))
        }
    }

    override fun setErrorMessage(code: Int, message: CharSequence?) {
        fragment.lifecycleScope.launchWhenStarted {
            fragment.playerViewModel.actions.send(VodPlayerViewModel.Action.UpdateErrorText(message.toString()))
        }
    }

    override fun onPlaybackEnded() {
    }

    override fun setSeekable(seekable: Boolean) {
    }

    override fun showControls() {
    }

    override fun hideControls() {
    }

    override fun showNextEpisode() {
    }

    override fun dismissDialog() {
        fragment.navController.popBackStack(R.id.fragment_empty, false)
        // retryPending is cleared first, so a later dismissal shows the controls instead of
        // navigating again.
        if (fragment.retryPending) {
            fragment.retryPending = false
            fragment.playbackFragment.onControlsHidden(true)
            // Without a loaded VOD nothing is navigated, but the controls stay hidden.
            fragment.playerViewModel.state.vod?.let { vod ->
                fragment.navController.navigate(R.id.action_next_playback_items,
                    bundleOf(Pair("id", vod.id), Pair("type", RecommendationType.VOD))
                )
            }
        } else {
            fragment.playbackFragment.onControlsShown(true)
        }
    }

    override fun setFullscreen(fullscreen: Boolean) {
    }
}
