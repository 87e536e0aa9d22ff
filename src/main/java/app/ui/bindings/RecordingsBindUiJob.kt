/*
 * Sends a Load action to the recordings view model for every item emitted by
 * EventFlowHolder.events. The item itself is ignored, and bindUi suspends while collecting.
 */
package app.ui.bindings

import app.player2.EventFlowHolder
import app.viewmodels.RecordingsViewModel
import eu.obvano.tv.fragments.RecordingsFragment
import kotlinx.coroutines.flow.collect

class RecordingsBindUiJob(private val fragment: RecordingsFragment) {
    suspend fun bindUi() {
        EventFlowHolder.events.collect {
            fragment.viewModel.actions.send(RecordingsViewModel.Action.Load)
        }
    }
}
