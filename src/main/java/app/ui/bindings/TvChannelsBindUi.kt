/*
 * Refreshes the channel menu on every internet-flow emission by sending a Refresh action for the
 * selected category and rescheduling the handler's refresh runnable.
 */
package app.ui.bindings

import app.viewmodels.MainMenuViewModel
import eu.obvano.tv.fragments.TvChannelsFragment
import kotlinx.coroutines.flow.collect

class TvChannelsBindUi(private val fragment: TvChannelsFragment) {
    suspend fun invokeSuspend() {
        val internetFlow = fragment.repository.internetFlow
        // Each emission triggers a refresh and restarts the periodic refresh timer.
        internetFlow.collect {
            // Clearing pending posts first keeps repeated emissions from stacking delayed
            // refreshes.
            fragment.handler.removeCallbacks(fragment.refreshRunnable)
            fragment.menuViewModel.actions.send(
                MainMenuViewModel.MainMenuAction.Refresh(
                    categoryId = fragment.selectedChannelId,
                ),
            )
            fragment.handler.postDelayed(
                fragment.refreshRunnable,
                60000L,
            )
        }
    }
}
