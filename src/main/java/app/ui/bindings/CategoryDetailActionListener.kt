/*
 * Turns action clicks on the category detail screen into playback calls or my-list actions sent to
 * the view model.
 */
package app.ui.bindings

import androidx.lifecycle.lifecycleScope
import app.player2.IndexListener
import app.viewmodels.CategoryDetailViewModel.Action as TvGuideAction
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.CategoryDetailFragment

class CategoryDetailActionListener(val fragment: CategoryDetailFragment) : IndexListener {
    /**
     * The index is matched against action view ids, not list positions, and any other id is
     * ignored.
     */
    override fun onIndexSelected(index: Int) {
        when (index) {
            // The boolean picks resume (false) or play from the beginning (true).
            R.id.action_play -> CategoryDetailFragment.playRecommendation(fragment, false)
            R.id.action_play_from_beginning -> CategoryDetailFragment.playRecommendation(fragment, true)
            R.id.action_add_to_my_list -> {
                // launchWhenStarted holds the send until the fragment is at least started.
                fragment.lifecycleScope.launchWhenStarted {
                    fragment.viewModel.actions.send(TvGuideAction.AddToMyListAction)
                }
            }
            R.id.action_remove_from_my_list -> {
                fragment.lifecycleScope.launchWhenStarted {
                    fragment.viewModel.actions.send(TvGuideAction.RemoveFromMyListAction)
                }
            }
        }
    }
}
