/*
 * Sends one HomeViewModel Refresh action to the detail fragment's state actions, then returns.
 */
package app.ui.bindings

import app.viewmodels.HomeViewModel
import eu.obvano.tv.fragments.VodDetailFragment

class VodLoadingCollector(private val fragment: VodDetailFragment) {
    suspend fun collect() {
        fragment.detailState.actions.send(HomeViewModel.Action.Refresh())
    }

}
