/*
 * Requests the recording from the recording view model by sending its load action over the actions
 * channel.
 */
package app.ui.bindings

import app.viewmodels.PlayerViewModel
import eu.obvano.tv.fragments.RecordingDetailFragment

class RecordingDetailBindUi(private val fragment: RecordingDetailFragment) {
    suspend fun bindUi() {
        // Binding asks for the recording once.
        fragment.recordingViewModel.actions.send(PlayerViewModel.Action.LoadAction)
    }
}
