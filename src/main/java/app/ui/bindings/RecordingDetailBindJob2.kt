/*
 * Sends a refresh action to the recording view model once for every event emitted by
 * EventFlowHolder, ignoring what the event contains.
 */
package app.ui.bindings

import app.player2.EventFlowHolder
import app.viewmodels.PlayerViewModel
import eu.obvano.tv.fragments.RecordingDetailFragment
import kotlinx.coroutines.flow.collect

class RecordingDetailBindJob2(private val fragment: RecordingDetailFragment) {

    suspend fun run() {
        EventFlowHolder.events.collect { _ ->
            fragment.recordingViewModel.actions.send(
                PlayerViewModel.Action.RefreshAction
            )
        }
    }
}
