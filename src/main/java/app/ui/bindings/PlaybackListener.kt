/*
 * Bridges the player view's callbacks to the TV player screen. State changes become PlayerAction
 * messages, sent on the player view model's actions channel from coroutines launched on
 * fragment.placeholderId. Dialog and end-of-playback callbacks pop the nav back stack to
 * R.id.fragment_empty. showControls does the wiring: it installs the control-row index listener,
 * then in posted view callbacks starts the binder and collector jobs, swaps in the child fragment
 * factory and sends the first Zap. The tutorialPending flag links two callbacks: showNextEpisode
 * sets it when it hid visible hints, and hideControls clears it and shows the hints again.
 */
package app.ui.bindings

import android.os.Bundle
import android.os.Parcelable
import app.device.AnalyticsEvent
import app.player2.IndexListener
import app.player2.PlayerFragmentFactory
import app.player2.PlayerViewCallbacks
import app.ui.bindings.BundleArgs.createArgs
import app.viewmodels.PlayerViewModel2.PlayerAction
import app.viewmodels.PlayerViewModel2.PlayerState
import br.umtelecom.playtv.R
import eu.obvano.data.model.RecommendationType
import eu.obvano.tv.fragments.TvPlayerFragment
import java.io.Serializable
import kotlinx.coroutines.launch

class PlaybackListener(
    val fragment: TvPlayerFragment,
    val playbackFragment: TvPlaybackFragment
) : PlayerViewCallbacks {

    /**
     * Sends the inverse of isPlaying, so the progress bar is requested while playback is stopped;
     * for example, false yields UpdateProgressBarVisibility(true).
     */
    override fun setPlaying(isPlaying: Boolean) {
        fragment.placeholderId.launch {
            fragment.playerViewModel.actions.send(PlayerAction.UpdateProgressBarVisibility(!isPlaying))
        }
    }

    /**
     * Pops back to R.id.fragment_empty without removing that destination itself (inclusive is
     * false), so only the destinations stacked above it are dropped.
     */
    override fun onPlaybackEnded() {
        fragment.navController.popBackStack(R.id.fragment_empty, false)
    }

    override fun setSeekable(isSeekable: Boolean) {
        // ignore
    }

    /**
     * errorCode is not forwarded, and a null message is sent as a null error text.
     */
    override fun setErrorMessage(errorCode: Int, message: CharSequence?) {
        fragment.placeholderId.launch {
            fragment.playerViewModel.actions.send(PlayerAction.UpdateErrorText(message?.toString()))
        }
    }

    override fun setFullscreen(isPlaying: Boolean) {
        // ignore
    }

    override fun showControls() {
        // The listener is replaced on each showControls call; indexes are R.id action ids, and an
        // id matched by no branch is ignored.
        playbackFragment.playbackPresenter.listener = object : IndexListener {
            override fun onIndexSelected(index: Int) {
                when (index) {
                    R.id.action_open_category -> {
                        val state = fragment.playerViewModel.state as PlayerState

                        // With no current event or no category id, nothing happens and the
                        // controls stay shown.
                        state.event?.categoryId?.let { id ->
                            playbackFragment.onControlsHidden(true)

                            // The id is converted to Long once, so the content call and the
                            // navigation argument get the same value.
                            @Suppress("NAME_SHADOWING")
                            val id = id.toLong()

                            fragment.openContentWithType(
                                RecommendationType.Category,
                                id,
                                AnalyticsEvent.CategoryDetailEvent
                            )

                            fragment.navController.navigate(
                                R.id.action_category_detail,
                                createArgs("categoryId", id, "isTransparent", true),
                                null
                            )
                        }
                    }

                    // This branch and the three after it only send the matching PlayerAction and
                    // do no UI work here.
                    R.id.action_remove_from_my_list -> {
                        fragment.placeholderId.launch {
                            fragment.playerViewModel.actions.send(PlayerAction.RemoveFromMyList)
                        }
                    }

                    R.id.action_remove_from_recordings -> {
                        fragment.placeholderId.launch {
                            fragment.playerViewModel.actions.send(PlayerAction.RemoveFromRecordings)
                        }
                    }

                    R.id.action_add_to_my_list -> {
                        fragment.placeholderId.launch {
                            fragment.playerViewModel.actions.send(PlayerAction.AddToMyList)
                        }
                    }

                    R.id.action_record -> {
                        fragment.placeholderId.launch {
                            fragment.playerViewModel.actions.send(PlayerAction.Record)
                        }
                    }

                    R.id.action_play_from_beginning -> {
                        fragment.placeholderId.launch {
                            fragment.playerViewModel.actions.send(PlayerAction.PlayFromBeginning)
                        }
                    }
                }
            }
        }

        playbackFragment.view?.requestFocus()
        // Posting defers the launches to the view's message queue. Every job gets the same
        // fragment and playbackFragment pair and runs on fragment.placeholderId.
        playbackFragment.view?.post {
            fragment.placeholderId.launch(PlaybackUiCollector(fragment, playbackFragment))
            fragment.placeholderId.launch(TvPlayerErrorCollector(fragment, playbackFragment))
            fragment.placeholderId.launch(PlayerEventCollector(fragment, playbackFragment))
            fragment.placeholderId.launch(PlaybackPinStateJob(fragment, playbackFragment))
            fragment.placeholderId.launch(TvPlayerBindPlaybackUi(fragment, playbackFragment))
            fragment.placeholderId.launch(LockedAssetPlaceholderBinder(fragment, playbackFragment))
            fragment.placeholderId.launch(TvPlayerOutageBinder(fragment, playbackFragment))
            fragment.placeholderId.launch(ProgressBarVisibilityBinder(fragment, playbackFragment))
            fragment.placeholderId.launch(TvPlayerRadioBackgroundCollector(fragment, playbackFragment))
            fragment.placeholderId.launch(LockedAssetCoroutine(fragment, playbackFragment))
            fragment.placeholderId.launch(TvPlayerOutageImageCollector(fragment, playbackFragment))
            fragment.placeholderId.launch(PreviousEventCollector(fragment, playbackFragment))
            fragment.placeholderId.launch(RadioLogoUpdate(fragment, playbackFragment))
            fragment.placeholderId.launch(PlayerRatingBindJob(fragment, playbackFragment))
            fragment.placeholderId.launch(RecommendationRowsCollector(fragment, playbackFragment))
            fragment.placeholderId.launch(PlayerStreamBindUi(fragment, playbackFragment))

            // Set inside the same post after the launches, so child fragments created afterwards
            // are built with this player and interactor.
            fragment.childFragmentManager.fragmentFactory =
                PlayerFragmentFactory(playbackFragment.player, fragment.playerInteractor)
        }

        // Queued behind the first post, so the jobs above are launched before the Zap is sent. The
        // Zap uses the channel, date and ignoreFollow held by the screen's view model.
        playbackFragment.view?.post {
            fragment.placeholderId.launch {
                fragment.playerViewModel.actions.send(
                    PlayerAction.Zap(
                        fragment.viewModel.channelId,
                        fragment.viewModel.date,
                        ignoreFollow = fragment.viewModel.ignoreFollow
                    )
                )
            }
        }
    }

    /**
     * Shows the tutorial hints once after showNextEpisode has hidden them; otherwise it does
     * nothing.
     */
    override fun hideControls() {
        if (fragment.tutorialPending) {
            fragment.tutorialPending = false
            playbackFragment.showHints()
        }
    }

    override fun showNextEpisode() {
        fragment.navController.popBackStack(R.id.fragment_empty, false)

        // The tutorial is marked pending for the next hideControls only when hideHints reports
        // that hints were hidden.
        if (playbackFragment.hideHints()) {
            fragment.tutorialPending = true
        }
    }

    override fun dismissDialog() {
        fragment.navController.popBackStack(R.id.fragment_empty, false)

        // When rcuVisible is set, it is cleared, the controls are hidden and the next-playback
        // screen opens for the current event. When it is clear, the controls are shown again.
        if (fragment.rcuVisible) {
            fragment.rcuVisible = false
            playbackFragment.onControlsHidden(true)

            val state = fragment.playerViewModel.state as PlayerState
            val nextEvent = state.event

            nextEvent?.let {
                val controller = fragment.navController
                val type = RecommendationType.TV
                val bundle = Bundle()
                bundle.putLong("id", it.id)
                // Parcelable is preferred and Serializable is the fallback. A type implementing
                // neither throws UnsupportedOperationException before any navigation happens.
                if (Parcelable::class.java.isAssignableFrom(RecommendationType::class.java)) {
                    bundle.putParcelable("type", type as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(RecommendationType::class.java)) {
                        throw UnsupportedOperationException(
                            RecommendationType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.putSerializable("type", type as Serializable)
                }
                controller.navigate(
                    R.id.action_next_playback_items,
                    bundle,
                    null
                )
            }
        } else {
            playbackFragment.onControlsShown(true)
        }
    }
}
