/*
 * Requests codec loading by sending one LoadCodecs action to the view model's actions.
 */
package app.ui.bindings

import app.viewmodels.CodecViewModel.Action as CodecActions

class SupportedDecodersBinder(
    private val fragment: SupportedDecodersFragment
) {
    suspend operator fun invoke() {
        fragment.viewModel.value.actions.send(CodecActions.LoadCodecs)
    }
}
