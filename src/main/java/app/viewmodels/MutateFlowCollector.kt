/*
 * Emits my-list button states around adding an item: Adding first, then Remove once addToMyList
 * returns. After any failure, which is sent to the view model's errorChannel, it emits Add again.
 */
package app.viewmodels

import app.model.MyListButtonState
import eu.obvano.data.model.RecommendationType
import kotlinx.coroutines.flow.FlowCollector
import app.viewmodels.HomeViewModel as VodDetailViewModel

suspend inline fun FlowCollector<VodDetailViewModel.Mutation>.mutateFlowCollector(viewModel: VodDetailViewModel) {
    emit(VodDetailViewModel.Mutation.SetMyListButtonState(MyListButtonState.Adding))

    try {
        viewModel.recommendationRepository.addToMyList(
            id = viewModel.cacheTimeout,
            type = RecommendationType.VOD
        )

        // If emitting Remove itself throws, that error is reported too and the button falls back
        // to Add.
        try {
            emit(VodDetailViewModel.Mutation.SetMyListButtonState(MyListButtonState.Remove))
            return
        } catch (t: Throwable) {
            viewModel.errorChannel.send(t)
        }
    } catch (t: Throwable) {
        viewModel.errorChannel.send(t)
    }

    // Reached only after a caught failure, since success returns early.
    emit(VodDetailViewModel.Mutation.SetMyListButtonState(MyListButtonState.Add))
}
