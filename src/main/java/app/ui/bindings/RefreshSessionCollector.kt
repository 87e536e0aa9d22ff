/*
 * Submits the SMS form once by casting the fragment's view model value to SmsViewModel; any other
 * type throws ClassCastException.
 */
package app.ui.bindings

import app.viewmodels.SmsViewModel
import eu.obvano.tv.fragments.RefreshSessionFragment

class RefreshSessionCollector(private val fragment: RefreshSessionFragment) {

    suspend fun collect() {
        (fragment.viewModel.value as SmsViewModel).actions.send(SmsViewModel.Action.Submit)
    }
}
