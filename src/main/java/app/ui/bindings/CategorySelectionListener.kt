/*
 * Reacts to a category pick by marking the grid's category as changed, storing the picked id in
 * the fragment's selectedChannelId, sending a refresh for that id to the menu view model and
 * restarting the fragment's delayed refresh.
 */
package app.ui.bindings

import androidx.lifecycle.lifecycleScope
import app.viewmodels.MainMenuViewModel
import eu.obvano.tv.fragments.TvChannelCategoriesFragment.OnCategorySelectedListener
import eu.obvano.tv.fragments.TvChannelsFragment

class CategorySelectionListener(private val fragment: TvChannelsFragment) : OnCategorySelectedListener {

    override fun onCategorySelected(selectedCategoryId: Long?) {
        fragment.gridFragment.isCategoryChanged = true
        fragment.selectedChannelId = selectedCategoryId
        fragment.lifecycleScope.launchWhenCreated {
            fragment.menuViewModel.actions.send(MainMenuViewModel.MainMenuAction.Refresh(selectedCategoryId))
        }
        // Restart the periodic refresh
        fragment.handler.removeCallbacks(fragment.refreshRunnable)
        // Removing the pending runnable first leaves one scheduled refresh, due 60000 ms (one
        // minute) after the latest pick.
        fragment.handler.postDelayed(fragment.refreshRunnable, 60000L)
    }

}
