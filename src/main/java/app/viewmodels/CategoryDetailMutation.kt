/*
 * Drives the add-to-list flow for a category: it reports an adding state, asks the repository to
 * add the view model's channel id as a category recommendation, then reports the button state that
 * matches the outcome.
 */
package app.viewmodels

import app.model.MyListButtonState
import eu.obvano.data.model.RecommendationType
import kotlinx.coroutines.flow.FlowCollector

internal class CategoryDetailMutation(
    private val viewModel: CategoryDetailViewModel
) {
    suspend operator fun invoke(emit: suspend (CategoryDetailViewModel.Mutation) -> Unit) {
        emit(CategoryDetailViewModel.Mutation.SetMyListButtonState(MyListButtonState.Adding))

        try {
            viewModel.recommendationRepository.addToMyList(viewModel.channelId, RecommendationType.Category)

            emit(CategoryDetailViewModel.Mutation.SetMyListButtonState(MyListButtonState.Remove))
        } catch (error: Throwable) {
            // On failure the error goes to the view model's error channel and the button returns
            // to its add state.
            viewModel.errorChannel.send(error)

            emit(CategoryDetailViewModel.Mutation.SetMyListButtonState(MyListButtonState.Add))
        }
    }
}
