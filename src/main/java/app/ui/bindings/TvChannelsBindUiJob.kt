/*
 * Sends one Refresh action, carrying the fragment's selected channel id, to the main menu view
 * model and then returns.
 */
package app.ui.bindings

import app.viewmodels.MainMenuViewModel
import eu.obvano.tv.fragments.TvChannelsFragment

class TvChannelsBindUiJob(private val fragment: TvChannelsFragment) {
    suspend fun bindUi() {
        val action = MainMenuViewModel.MainMenuAction.Refresh(fragment.selectedChannelId)
        fragment.menuViewModel.actions.send(action)
    }
}
