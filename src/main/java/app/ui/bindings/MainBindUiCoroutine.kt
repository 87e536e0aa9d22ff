package app.ui.bindings

import app.viewmodels.ChannelSectionsViewModel
import eu.obvano.tv.fragments.MainFragment

/*
 * Asks the main fragment's view model to load its content.
 */
class MainBindUiCoroutine(
    private val fragment: MainFragment
) {
    /**
     * Each run requests a single Load, with no arguments.
     */
    suspend fun invokeSuspend() {
        val viewModel = MainFragment.getViewModel(fragment)
        viewModel.actions.send(ChannelSectionsViewModel.Action.Load)
    }
}
