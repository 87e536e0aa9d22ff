/*
 * Asks the fragment's view model to initialise by sending it the Init action each time bind runs.
 */
package app.ui.bindings

import app.viewmodels.NextPlaybackItemsViewModel
import eu.obvano.tv.fragments.NextPlaybackItemsFragment

class NextPlaybackBinder(
    private val fragment: NextPlaybackItemsFragment
) {

    suspend fun bind() {
        fragment.viewModel.actions.send(NextPlaybackItemsViewModel.Action.Init)
    }

}
