package app.viewmodels

import app.viewmodels.VodsViewModel.RecommendationAction
import app.viewmodels.VodsViewModel.RecommendationMutation
import eu.obvano.data.model.Recommendation
import eu.obvano.data.model.RecommendationType
import kotlinx.coroutines.flow.FlowCollector

// Loads the recommendation rows; without a genre, rows longer than 20 items end with a "More" item.
suspend fun FlowCollector<RecommendationMutation>.mutateVods(
    owner: VodsViewModel,
    action: RecommendationAction,
): Unit {
    emit(RecommendationMutation.ClearErrorMutation)
    try {
        // The cast throws ClassCastException for any other action, and the catch below reports it
        // as SetErrorMutation.
        val rows = createVodHomepageLoader(
            vodRepository = owner.vodRepository,
            genreId = (action as RecommendationAction.RefreshAction).genreId
        ) ()
        emit(RecommendationMutation.SetDataMutation(list = rows.map { row ->
            val rowData = row.data
            // Example: a 25-item row with no genre keeps its first 24 items plus one More item,
            // giving 25. Rows of 20 items or fewer are returned unchanged.
            val data = if ((action as RecommendationAction.RefreshAction).genreId == null && rowData != null && rowData.size > 20) {
                // remove last item
                val mutable: MutableList<Recommendation> = rowData.toMutableList()
                // A row longer than 20 items is never empty, so this check always passes here.
                if (!mutable.isEmpty()) {
                    mutable.removeAt(mutable.lastIndex)
                }
                // add "More" item
                mutable.add(Recommendation(duration = -1, actionType = RecommendationType.More))
                mutable
            } else {
                rowData
            }
            row.copy(data = data)

        }))
    } catch (e: Throwable) {
        e.printStackTrace()
        emit(RecommendationMutation.SetErrorMutation(e))
    }
}
