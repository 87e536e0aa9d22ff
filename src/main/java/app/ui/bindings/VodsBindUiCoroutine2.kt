/*
 * Sends one Refresh action with the fragment's genre id to the VOD recommendation service, then
 * returns.
 */
package app.ui.bindings

import eu.obvano.tv.fragments.VodsFragment
import app.viewmodels.VodRecommendationViewModel

class VodsBindUiCoroutine2(
    private val fragment: VodsFragment
) {

    suspend fun invoke() {
        val service = VodsFragment.getService(fragment)
        val actions = service.actions
        val args = fragment.viewModel.value as VodsFragmentArgs
        val genreId = args.genreId
        // A genre id of 0 or below, for example -1, is sent as null.
        val id = if (genreId > 0) genreId else null
        actions.send(VodRecommendationViewModel.RecommendationAction.Refresh(id))
    }
}
