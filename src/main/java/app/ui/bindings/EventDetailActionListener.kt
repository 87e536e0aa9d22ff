/*
 * Turns the id of a pressed action on the event detail screen into behaviour: starting playback
 * from the beginning or not through navigateToPlayer, sending a record or my-list toggle to the
 * player view model, or opening the event's category. The add and remove pairs send the same
 * toggle action, so the view model's current state decides which way it goes. Ids not listed are
 * ignored.
 */
package app.ui.bindings

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.device.AnalyticsEvent
import app.model.SearchRowItem
import app.player2.IndexListener
import app.viewmodels.PlayerViewModel4
import br.umtelecom.playtv.R
import eu.obvano.data.model.RecommendationType
import eu.obvano.tv.fragments.EventDetailFragment

class EventDetailActionListener(private val fragment: EventDetailFragment) : IndexListener {

    override fun onIndexSelected(index: Int) {
        when (index) {
            R.id.action_play_from_beginning -> fragment.navigateToPlayer(restart = true)

            R.id.action_play -> fragment.navigateToPlayer(restart = false)

            R.id.action_record -> {
                // launchWhenCreated holds the send until the fragment's lifecycle is at least
                // CREATED.
                fragment.lifecycleScope.launchWhenCreated {
                    fragment.viewModel.actions.send(PlayerViewModel4.PlayerAction.ToggleRecordAction)
                }
            }

            R.id.action_remove_from_recordings -> {
                fragment.lifecycleScope.launchWhenCreated {
                    fragment.viewModel.actions.send(PlayerViewModel4.PlayerAction.ToggleRecordAction)
                }
            }

            R.id.action_add_to_my_list -> {
                fragment.lifecycleScope.launchWhenCreated {
                    fragment.viewModel.actions.send(PlayerViewModel4.PlayerAction.ToggleMyListAction)
                }
            }

            R.id.action_remove_from_my_list -> {
                fragment.lifecycleScope.launchWhenCreated {
                    fragment.viewModel.actions.send(PlayerViewModel4.PlayerAction.ToggleMyListAction)
                }
            }

            R.id.action_open_category -> {
                val state = fragment.viewModel.state as PlayerViewModel4.State
                // Keeps only the details rows, dropping any other row type.
                val searchItem = state.rows.mapNotNull { item ->
                    item as? SearchRowItem.DetailsRow
                }

                // Requires at least one details row, since first() throws on an empty list. A null
                // categoryId skips both the content call and the navigation.
                searchItem.first().model.event.categoryId?.let { categoryId ->
                    fragment.openContentWithType(
                        type = RecommendationType.Category,
                        contentId = categoryId,
                        analyticsEvent = AnalyticsEvent.CategoryDetailEvent,
                    )
                    // Passes the category id and the fragment's own isTransparent argument to the
                    // category detail destination, with no navigation options.
                    fragment.findNavController().navigate(
                        R.id.action_category_detail,
                        bundleOf("categoryId" to categoryId, "isTransparent" to fragment.getArgs().isTransparent),
                        null
                    )
                }
            }
        }
    }
}
