/*
 * Drives the player screen from the player view model's current, possibly null, stream. StreamFlow
 * maps each PlayerState to its stream, and distinct is applied before the values are handled. A
 * non-null stream first schedules the tutorial hints and a selection reset on the playback view. A
 * PIN-protected stream then leads to the PIN request screen. Any other value, null included, is
 * given to the player, seek provider, heartbeat and remote-control state.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.ui.bindings

import timber.log.Timber as Logger
import actions.ActionPin as PinRequestDirections
import app.player.ThumbnailAdapter
import app.viewmodels.PlayerViewModel2
import br.umtelecom.playtv.R
import eu.obvano.data.model.Stream
import eu.obvano.data.model.DeliveryType as StreamType
import eu.obvano.tv.fragments.TvPlayerFragment
import eu.obvano.tv.player.distinct
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class PlayerStreamBindUi(
    private val playerFragment: TvPlayerFragment,
    private val playbackFragment: TvPlaybackFragment,
) {
    suspend fun bindStream() {
        playerFragment
            .playerViewModel
            .stateFlow
            .let(::StreamFlow)
            .distinct()
            .collect { stream ->
                Logger.debug("stream: %s", stream)
                // Runs for every non-null stream, PIN-protected ones included, before the PIN
                // check.
                stream?.run {
                    // The flag is cleared before the hints are posted, so they are shown once each
                    // time the flag is set.
                    if (playerFragment.tutorialPending) {
                        playerFragment.tutorialPending = false
                        // Posting defers the call to the view's message queue. If the view is
                        // null, nothing is posted.
                        playbackFragment.view?.post { playbackFragment.showHints() }
                    }
                    playbackFragment.view?.post { playbackFragment.setSelectedPosition(0) }
                }
                // Pin-protected streams are not played; the PIN request screen is opened instead.
                if (stream != null && stream.isPinProtected) {
                    // With inclusive set to false, fragment_empty stays on the back stack.
                    playerFragment.navController.popBackStack(R.id.fragment_empty, false)
                    // The PIN flow only starts when the profile has a PIN. Otherwise a protected
                    // stream is neither played nor prompted for.
                    playerFragment.repository.value.profile?.takeIf { it.pin != null }?.let {
                        playerFragment.childFragmentManager
                            .findFragmentById(R.id.playerNavHostFragment)!!
                            .childFragmentManager
                            .run {
                                // The listener is registered on the nested fragment's manager
                                // before navigating, so it is in place when a "PinRequest" result
                                // is set. The !! throws if playerNavHostFragment is not found.
                                setFragmentResultListener(
                                    "PinRequest",
                                    playerFragment,
                                    PinResultListener2(playerFragment, this)
                                )
                            }
                        playerFragment.repository.value.profile?.let { profile ->
                            playerFragment.navController.navigate(PinRequestDirections(profile, true, true))
                        } ?: Logger.error("UserManager.profile is null")
                    }
                } else {
                    playbackFragment.apply {
                        // A null stream is also passed to setStream.
                        player.setStream(stream)
                        // A thumbnails manifest gives a ThumbnailAdapter. Failing that, an ad VMAP
                        // URL gives a plain PlaybackSeekDataProvider. With neither, or with a null
                        // stream, the provider is null.
                        playbackAdapter.seekProvider = stream?.thumbnailsManifest?.let {
                            ThumbnailAdapter(
                                glide,
                                it,
                                player
                            )
                        } ?: stream?.adVmapUrl?.run { androidx.leanback.widget.PlaybackSeekDataProvider() }
                        heartBeater.run {
                            this.stream = stream
                            stream?.run {
                                // Each new non-null stream starts with isRenewal set to false.
                                isRenewal = false
                                when (streamType) {
                                    // Only the stream types a beat reports (broadcast, multicast)
                                    // schedule heartbeats; other stream types keep none.
                                    StreamType.Broadcast, StreamType.Multicast -> scheduleNextBeat()
                                    else -> Unit
                                }
                            } ?: run {
                                Logger.debug("cancelScheduledBeats()")
                                // For a null stream, the pending beatRunnable is removed from
                                // mainHandler, so no further beat is scheduled from here.
                                mainHandler.removeCallbacks(beatRunnable)
                            }
                            // rcuVisible is true exactly when the stream is non-null, because
                            // comparing with == true turns null into false.
                            playerFragment.rcuVisible = stream?.let {
                                true
                            } == true
                            // The remote-control timeout is reset only when a stream is present.
                            stream?.run { playerFragment.rcuTimeoutTimer.value.reset() }
                        }
                    }
                }
            }
    }

    /**
     * Maps each PlayerState to its nullable stream, one value per upstream state.
     */
    class StreamFlow(
        private val flow: Flow<PlayerViewModel2.PlayerState>,
    ) : Flow<Stream?> {
        override suspend fun collect(collector: FlowCollector<Stream?>) =
            flow.collect(StreamFlowCollector(collector))

        class StreamFlowCollector(
            private val collector: FlowCollector<Stream?>,
        ) : FlowCollector<PlayerViewModel2.PlayerState> {
            override suspend fun emit(value: PlayerViewModel2.PlayerState) =
                collector.emit(value.stream)
        }
    }
}
