/*
 * Reacts to each distinct stream from the player view model. A PIN-protected stream whose profile
 * has a PIN opens a PIN screen with a result listener instead of playing. Any other stream,
 * including null, goes to the playback fragment along with a seek provider and retry state.
 */
package app.ui.bindings

import androidx.leanback.widget.PlaybackSeekDataProvider
import app.player.ThumbnailAdapter
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.VodPlayerFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import timber.log.Timber
import actions.ActionPin

internal suspend fun VodPlayerFragment.bindUiStream4b() {
    playerViewModel.stateFlow.map { it.stream }.distinctUntilChanged().collect { stream ->
        Timber.d("stream: %s", stream)
        if (stream != null) {
            // Runs later on the UI thread for any non-null stream, protected or not; nothing is
            // posted if the playback view is null.
            playbackFragment.view?.post { playbackFragment.setSelectedPosition(0) }
        }

                if (stream != null && stream.isPinProtected) {
                    val profile = sessionManager.profile
                    val pin = profile?.pin
                    if (pin != null) {
                        val manager = childFragmentManager.findFragmentById(R.id.playerNavHostFragment)!!.childFragmentManager
                        // Registered before navigating, so the PinRequest result has a listener
                        // bound to this fragment's lifecycle.
                        manager.setFragmentResultListener("PinRequest", this, PinRequestListener(this, manager))
                        // Profile is read again; if it is now null, only an error is logged and no
                        // PIN screen opens.
                        sessionManager.profile?.let { profile ->
                            val direction = ActionPin(profile, true, true)
                            navController.navigate(direction)
                        } ?: Timber.e("UserManager.profile is null")
                    }
                } else {
                    val player = this.playbackFragment
                    player.viewModel.setStream(stream)
                    val provider = stream?.let { stream ->
                        // Thumbnail previews when a manifest is available
                        val manifest = stream.thumbnailsManifest
                        // A manifest wins even when an ad VMAP URL is present; a stream with
                        // neither gets no provider.
                        when {
                            manifest != null -> {
                                val glide = player.glide
                                ThumbnailAdapter(glide, manifest, player.viewModel)
                            }
                            // Plain seek provider without thumbnails
                            stream.adVmapUrl != null -> {
                                PlaybackSeekDataProvider()
                            }
                            else -> {
                                null
                            }
                        }
                    }

                    // Assigned even when null, which clears any provider left from the previous
                    // stream.
                    player.vodAdapter.seekProvider = provider
                    // A null stream clears the pending retry; any other stream marks it pending
                    // and resets the scheduler.
                    this.retryPending = stream != null

                    // Reset retry mechanism when a stream is set
                    if (stream != null) {
                        this.retryScheduler.reset()
                    }
                }
    }
}
