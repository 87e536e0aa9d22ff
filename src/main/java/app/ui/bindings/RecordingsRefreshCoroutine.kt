/*
 * Asks the recordings view model to load by sending one Load action to its actions, then returns.
 */
package app.ui.bindings

import eu.obvano.tv.fragments.RecordingsFragment
import kotlinx.coroutines.CoroutineScope
import app.viewmodels.RecordingsViewModel

internal class RecordingsRefreshCoroutine(
    private val fragment: RecordingsFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        RecordingsFragment.getViewModel(fragment).actions
            .send(RecordingsViewModel.Action.Load)
    }
}
