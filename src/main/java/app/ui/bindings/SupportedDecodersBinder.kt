package app.ui.bindings

import app.viewmodels.CodecViewModel.CodecActions

class SupportedDecodersBinder(
    private val fragment: SupportedDecodersFragment
) {
    suspend operator fun invoke() {
        // Sends one load request; send may suspend until the channel accepts it.
        fragment.viewModel.actions.send(CodecActions.LoadCodecs)
    }
}
