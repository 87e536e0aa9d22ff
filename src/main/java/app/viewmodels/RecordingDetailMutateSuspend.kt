package app.viewmodels

import app.model.MyListButtonState
import eu.obvano.data.model.RecommendationType
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows Removing while the toggle runs, then Add on success or Remove on failure.
 */
suspend fun RecordingDetailMutateSuspend(viewModel: app.viewmodels.RecordingDetailViewModel, flowCollector: FlowCollector<RecordingDetailViewModel.Mutation>) {
    flowCollector.emit(RecordingDetailViewModel.Mutation.SetMyListButtonStateMutation(MyListButtonState.Removing))
        try {
            viewModel.recommendationRepository.toggleRecordingMyList(
                viewModel.timestamp,
                RecommendationType.Recording
            )
            flowCollector.emit(RecordingDetailViewModel.Mutation.SetMyListButtonStateMutation(MyListButtonState.Add))
        } catch (e: Throwable) {
            // The error is sent before Remove is emitted, so the button is restored only after the
            // channel accepts it.
            viewModel.recordErrorChannel.send(e)
            flowCollector.emit(RecordingDetailViewModel.Mutation.SetMyListButtonStateMutation(MyListButtonState.Remove))
        }
}
