package app.ui.bindings

import eu.obvano.tv.fragments.TvChannelCategoriesFragment
import app.viewmodels.ChannelCategoryViewModel

/**
 * Action slice of [eu.obvano.tv.fragments.TvChannelCategoriesFragment]:
 * sends [ChannelCategoryViewModel.Action.Load] to the fragment's category
 * view model so the category list is reloaded.
 *
 * This function does not launch its own coroutine; [send] suspends until the
 * view model's action channel accepts the action.
 */
object TvChannelCategoriesRefresher {

    /**
     * If the action channel is full, this call waits, and cancelling the caller drops the Load
     * action.
     */
    suspend fun refresh(fragment: TvChannelCategoriesFragment) {
        fragment.viewModel.actions.send(ChannelCategoryViewModel.Action.Load)
    }
}
