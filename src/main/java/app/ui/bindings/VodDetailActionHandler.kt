/*
 * Turns action ids picked on the VOD detail screen into navigation or view model actions. Category
 * and buy actions read the first details row of the view model's state. Play actions open the
 * player, and the my-list actions send actions to the view model.
 */
package app.ui.bindings

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.device.AnalyticsEvent
import app.model.HomeRowItem
import app.player2.IndexListener
import app.viewmodels.HomeViewModel as VodDetailViewModel
import br.umtelecom.playtv.R
import eu.obvano.data.model.RecommendationType
import eu.obvano.tv.fragments.VodDetailFragment

class VodDetailActionHandler(
    private val vodDetailFragment: VodDetailFragment
) : IndexListener {

    override fun onIndexSelected(index: Int) {
        // An index that matches none of these ids is ignored.
        when (index) {
            R.id.action_open_category -> {
                // first() throws if the state has no details row.
                val category = vodDetailFragment.viewModel.state.rows.filterIsInstance<HomeRowItem.DetailsRow>().first()
                // If the model, its vod or its categoryId is null, the handler returns and nothing
                // is opened or navigated.
                val categoryId = category.model?.vod?.categoryId ?: return
                // openContentWithType runs before navigation, with the same category id that is
                // passed in the arguments.
                vodDetailFragment.openContentWithType(
                    RecommendationType.Category,
                    categoryId,
                    AnalyticsEvent.CategoryDetailEvent
                )
                vodDetailFragment.findNavController().navigate(
                    R.id.action_category_detail,
                    BundleArgs.createArgs(
                        "categoryId", categoryId,
                        "isTransparent", vodDetailFragment.args.isTransparent
                    )
                )
            }

            R.id.action_buy -> {
                val category = vodDetailFragment.viewModel.state.rows.filterIsInstance<HomeRowItem.DetailsRow>().first()
                // The return inside also leaves onIndexSelected entirely when there is no locked
                // placeholder.
                category.model?.lockedVodPlaceholder.also { model ->
                    model ?: return

                    // The url is required for the web view, while closeUrl may be null and is
                    // stored as null in the bundle.
                    val openUrl = model.openUrl ?: return
                    val bundle = Bundle()
                    bundle.putString("closeUrl", model.closeUrl)
                    bundle.putString("url", openUrl)
                    vodDetailFragment.findNavController().navigate(
                        R.id.action_web_view,
                        bundle
                    )
                }
            }

            // Passing ignoreFollow = true is what sets this apart from plain play below.
            R.id.action_play_from_beginning -> vodDetailFragment.openVodPlayer(
                ignoreFollow = true
            )

            R.id.action_play -> vodDetailFragment.openVodPlayer(
                ignoreFollow = false
            )

            R.id.action_add_to_my_list -> {
                // The send is delayed until the fragment is at least started, and it runs in the
                // fragment's lifecycle scope, so it is cancelled when that lifecycle is destroyed.
                vodDetailFragment.lifecycleScope.launchWhenStarted {
                    vodDetailFragment.viewModel.actions.send(VodDetailViewModel.Action.AddToMyList)
                }
            }

            R.id.action_remove_from_my_list -> {
                vodDetailFragment.lifecycleScope.launchWhenStarted {
                    vodDetailFragment.viewModel.actions.send(VodDetailViewModel.Action.RemoveFromMyList)
                }
            }
        }
    }
}
