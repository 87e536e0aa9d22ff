package app.viewmodels

import app.model.MyListButtonState
import eu.obvano.data.model.RecommendationType
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun RecordingDetailViewModel.RecordingDetailMutate(collector: FlowCollector<RecordingDetailViewModel.Mutation>) {

    collector.emit(RecordingDetailViewModel.Mutation.SetMyListButtonStateMutation(MyListButtonState.Adding))

    // The button shows Adding until the call ends; success returns early with Remove, any failure
    // falls through to Add.
    try {
        myListManager.addRecommendation(timestamp, RecommendationType.Recording)
        collector.emit(RecordingDetailViewModel.Mutation.SetMyListButtonStateMutation(MyListButtonState.Remove))
        return
    } catch (e: Throwable) {
        loadErrorChannel.send(e)
    }

    // Reached only after a failure, so the button offers adding again.
    collector.emit(RecordingDetailViewModel.Mutation.SetMyListButtonStateMutation(MyListButtonState.Add))
}
