/*
 * Turns a selected action id from the recording player into work. Three ids each send one action
 * to the fragment's view model. The category id opens the recording's category and navigates to
 * its detail screen.
 */
package app.ui.bindings

import androidx.lifecycle.lifecycleScope
import app.device.AnalyticsEvent
import app.player2.IndexListener
import app.viewmodels.RecordingPlayerViewModel
import br.umtelecom.playtv.R
import eu.obvano.data.model.RecommendationType
import eu.obvano.tv.fragments.RecordingPlayerFragment

class RecordingPlayerActions(private val fragment: RecordingPlayerFragment) : IndexListener {
    override fun onIndexSelected(index: Int) {
        // Ids that match none of the four branches fall through and do nothing.
        when (index) {
            R.id.action_add_to_my_list -> {
                // launchWhenStarted holds the send until the fragment's lifecycle is at least
                // STARTED, so a selection made while stopped runs later.
                fragment.lifecycleScope.launchWhenStarted {
                    val vm = fragment.viewModel
                    vm.actions.send(RecordingPlayerViewModel.Action.Load)
                }
            }
            R.id.action_play_from_beginning -> {
                fragment.lifecycleScope.launchWhenStarted {
                    val vm: RecordingPlayerViewModel = fragment.viewModel
                    vm.actions.send(RecordingPlayerViewModel.Action.Refresh)
                }
            }
            R.id.action_remove_from_my_list -> {
                fragment.lifecycleScope.launchWhenStarted {
                    fragment.viewModel.actions.send(RecordingPlayerViewModel.Action.Retry)
                }
            }
            R.id.action_open_category -> {
                fragment.apply {
                    val recording = viewModel.state.recording
                    // If there is no recording or no category id, the whole block is skipped:
                    // controls stay shown and no navigation happens.
                    recording?.categoryId?.toLong()?.let {
                        playbackFragment.hideControlsOverlay(true)
                        openContentWithType(RecommendationType.Category, it, AnalyticsEvent.CategoryDetailEvent)
                        // Navigates with the same id plus a transparent flag as bundle arguments,
                        // after the overlay is hidden and openContentWithType is called.
                        fragment.navController.navigate(
                            R.id.action_category_detail, BundleArgs.createArgs(
                                "categoryId", it,
                                "isTransparent", true
                            ), null
                        )
                    }

                }

            }
        }
    }
}
