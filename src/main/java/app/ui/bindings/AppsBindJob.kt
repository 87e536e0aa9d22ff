/*
 * Each invocation sends one Load action to the fragment view model's actions, suspending until
 * send returns.
 */
package app.ui.bindings

import app.viewmodels.AppsViewModel as VodDetailViewModel
import eu.obvano.tv.fragments.AppsFragment

class AppsBindJob(
    private val fragment: AppsFragment
) {
    suspend operator fun invoke() {
        fragment.viewModel
            .actions
            .send(
                VodDetailViewModel.Action.Load
            )
    }
}
