/*
 * Translates indices selected in the VOD player into actions. Three ids send commands to the
 * player view model's actions channel. The category id opens the category detail screen. Any other
 * index does nothing.
 */
package app.ui.bindings

import app.device.AnalyticsEvent
import br.umtelecom.playtv.R
import eu.obvano.data.model.RecommendationType
import eu.obvano.tv.fragments.VodPlayerFragment
import app.player2.IndexListener
import androidx.lifecycle.lifecycleScope
import app.ui.bindings.BundleArgs.createArgs
import app.viewmodels.VodPlayerViewModel

class VodPlayerActionHandler(private val fragment: VodPlayerFragment) : IndexListener {

    override fun onIndexSelected(index: Int) {
        when (index) {
            R.id.action_add_to_my_list -> {
                // launchWhenStarted holds the send until the fragment is at least started, and the
                // lifecycleScope cancels it when the fragment is destroyed.
                fragment.lifecycleScope.launchWhenStarted {
                    fragment.playerViewModel.actions.send(VodPlayerViewModel.Action.Load)
                }
            }

            R.id.action_remove_from_my_list -> {
                fragment.lifecycleScope.launchWhenStarted {
                    fragment.playerViewModel.actions.send(VodPlayerViewModel.Action.Reload)
                }
            }

            R.id.action_play_from_beginning -> {
                fragment.lifecycleScope.launchWhenStarted {
                    fragment.playerViewModel.actions.send(VodPlayerViewModel.Action.Stop)
                }
            }

            R.id.action_open_category -> {
                val vod = fragment.playerViewModel.state.vod
                // Does nothing when no vod is loaded or the vod has no categoryId.
                vod?.categoryId?.let { categoryId ->
                    val id = categoryId.toLong()
                    // Hides the player controls before the category content is opened and the
                    // navigation runs.
                    fragment.playbackFragment.onControlsHidden(true)
                    fragment.openContentWithType(
                        RecommendationType.Category,
                        categoryId.toLong(),
                        AnalyticsEvent.CategoryDetailEvent
                    )
                    // Passes the same id under "categoryId", together with "isTransparent" set to
                    // true, as the destination's arguments.
                    fragment.navController.navigate(
                        R.id.action_category_detail,
                        createArgs("categoryId", id, "isTransparent", true),
                        null
                    )
                }

            }
        }
    }
}
