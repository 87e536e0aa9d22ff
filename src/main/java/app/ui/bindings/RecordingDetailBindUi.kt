package app.ui.bindings

import app.viewmodels.PlayerViewModel
import eu.obvano.tv.fragments.RecordingDetailFragment

class RecordingDetailBindUi(private val fragment: RecordingDetailFragment) {
    suspend fun bindUi() {
        // Binding toggles the My List state once, so each call flips it again.
        fragment.recordingViewModel.actions.send(PlayerViewModel.Action.ToggleMyListAction)
    }
}
