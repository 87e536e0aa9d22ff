/*
 * Applies each stream from the recording player's state to the playback UI: the state is narrowed
 * to its stream and wrapped, and every non-null stream resets the selected position. Pin-protected
 * streams open a PIN screen instead of reaching the player; other streams, null included, are set
 * on the player controller with a matching seek provider.
 */
package app.ui.bindings

import androidx.leanback.widget.PlaybackSeekDataProvider
import br.umtelecom.playtv.R.id as ViewIds
import timber.log.Timber as Logger
import app.player.ThumbnailAdapter
import eu.obvano.tv.fragments.RecordingPlayerFragment
import eu.obvano.tv.player.wrap
import actions.ActionPin as PinRequestDirections
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class RecordingStreamCollector(private val fragment: RecordingPlayerFragment) {

    suspend operator fun invoke() {
        fragment.viewModel.stateFlow
            .map { it.stream }
            .wrap()
            .onEach {
                Logger.log("stream: $it")

                if (it != null) {
                    // Posted so it runs from the view's message queue after the current pass; if
                    // the view is absent nothing is posted.
                    fragment.playbackFragment.view?.post { fragment.playbackFragment.setSelectedPosition(0) }
                }

                if (it != null && it.isPinProtected) {
                    if (fragment.repository.value.profile?.pin != null) {
                        val navHostFragment = fragment.childFragmentManager.findFragmentById(ViewIds.playerNavHostFragment)!!
                        val controller = navHostFragment.childFragmentManager

                        // Registered before navigating so the PIN screen's result has a listener;
                        // a later registration under the same key replaces this one, and it is
                        // tied to the fragment's lifecycle.
                        controller.setFragmentResultListener("PinRequest", fragment, PinResultListener(fragment, controller))

                        val profile = fragment.repository.value.profile

                        if (profile != null) {
                            val directions = PinRequestDirections(profile, true, true)

                            fragment.navController.navigate(directions)
                        } else Logger.error("UserManager.profile is null")
                    }
                } else {
                    val playbackFragment = fragment.playbackFragment
                    playbackFragment.playerController.setStream(it)

                    // A thumbnail manifest wins over an ad VMAP URL; with neither, the provider is
                    // cleared so a previous stream's seek data is not kept.
                    val seekDataProvider = if (it != null) {
                        if (it.thumbnailsManifest != null) {
                            ThumbnailAdapter(playbackFragment.glide, it.thumbnailsManifest, playbackFragment.playerController)
                        } else if (it.adVmapUrl != null) {
                            PlaybackSeekDataProvider()
                        } else {
                            null
                        }
                    } else null
                    playbackFragment.presenter.seekProvider = seekDataProvider

                    fragment.pendingStart = it != null

                    if (it != null) {
                        fragment.retryController.value.reset()
                    }
                }
            }
            .collect()
    }
}
