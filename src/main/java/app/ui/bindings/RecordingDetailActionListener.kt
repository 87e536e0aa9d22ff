/*
 * Maps the chosen recording detail action, identified by its resource id, to work. The my-list and
 * recording toggles are sent to the recording view model's action channel from coroutines that
 * start once the fragment is started. The category action opens the recording's category and
 * navigates to its detail screen. The two play actions call navigateToPlayer with false or true.
 */
package app.ui.bindings

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import br.umtelecom.playtv.R
import app.device.AnalyticsEvent
import app.model.FavoritesRowItem
import app.viewmodels.PlayerViewModel
import eu.obvano.data.model.RecommendationType
import eu.obvano.tv.fragments.RecordingDetailFragment
import eu.obvano.tv.fragments.RecordingDetailFragment.Companion.navigateToPlayer
import app.player2.IndexListener

class RecordingDetailActionListener(private val fragment: RecordingDetailFragment) :
    IndexListener {

    override fun onIndexSelected(index: Int) {
        // Ids not listed here fall through with no effect.
        when (index) {
            // Add and remove both send the same toggle action, so which button was pressed does
            // not change what is sent.
            R.id.action_add_to_my_list -> {
                fragment.lifecycleScope.launchWhenStarted {
                    fragment.recordingViewModel.actions.send(
                        PlayerViewModel.Action.ToggleMyListAction,
                    )
                }
            }

            R.id.action_remove_from_my_list -> {
                fragment.lifecycleScope.launchWhenStarted {
                    fragment.recordingViewModel.actions.send(
                        PlayerViewModel.Action.ToggleMyListAction,
                    )
                }
            }

            R.id.action_remove_from_recordings -> {
                fragment.lifecycleScope.launchWhenStarted {
                    fragment.recordingViewModel.actions.send(
                        PlayerViewModel.Action.ToggleRecordAction,
                    )
                }
            }

            R.id.action_open_category -> {
                // The category comes from the first details row
                val category =
                    fragment.recordingViewModel.state.rows
                        .filterIsInstance<FavoritesRowItem.DetailsRow>()
                        .map { it.model!!.recording }
                        .first()

                // A null categoryId makes this action do nothing.
                category.categoryId?.let { categoryId ->
                    val longId = categoryId.toLong()
                    // Runs before the navigation, with the same id and the category detail
                    // analytics event.
                    fragment.openContentWithType(
                        RecommendationType.Category,
                        longId,
                        AnalyticsEvent.CategoryDetailEvent,
                    )

                    val navController =
                        NavHostFragment.findNavController(fragment)
                    // The key/value pairs are passed in sequence, and the transparency flag is
                    // carried over from this fragment's own arguments.
                    val args =
                        BundleArgs.createArgs(
                            "categoryId",
                            longId,
                            "isTransparent",
                            fragment.args.isTransparent,
                        )
                    navController.navigate(R.id.action_category_detail, args)
                }
            }

            R.id.action_play -> {
                // Both play actions go through navigateToPlayer and differ only in the flag
                // passed, false here and true for play from beginning.
                fragment.navigateToPlayer(false)
            }

            R.id.action_play_from_beginning -> {
                fragment.navigateToPlayer(true)
            }
        }
    }
}
