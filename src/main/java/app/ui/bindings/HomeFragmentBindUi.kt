/*
 * Binding sends one load action to the recommendation view model, and send may suspend until the
 * channel accepts it.
 */
package app.ui.bindings

import app.viewmodels.RecommendationViewModel
import eu.obvano.tv.fragments.HomeFragment

class HomeFragmentBindUi(private val fragment: HomeFragment) {
    suspend fun bindUi() {
        fragment.viewModel.actions.send(RecommendationViewModel.RecommendationAction.LoadAction)
    }
}
