/*
 * Emits the mutations for a recommendation refresh. It clears any error, loads rows for the
 * action's genre and, on the genre-less homepage, replaces the last item of each row longer than
 * 20 with a More item before emitting SetData. Any failure, including an action that is not a
 * Refresh, is printed and emitted as SetError.
 */
package app.viewmodels

import app.viewmodels.VodRecommendationViewModel as VodsViewModel
import app.data.repository.VodHomepageLoader
import app.viewmodels.VodRecommendationViewModel.RecommendationAction
import app.viewmodels.VodRecommendationViewModel.RecommendationMutation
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
        val rows = VodHomepageLoader(
            repository = owner.vodRepository,
            genresId = (action as RecommendationAction.Refresh).genreId
        ).load()
        emit(RecommendationMutation.SetData(rows = rows.map { row ->
            val rowData = row.data
            // The row length stays the same: 25 items become 24 originals plus More. Rows of 20 or
            // fewer items, null data, or any genre are passed through unchanged.
            val data = if ((action as RecommendationAction.Refresh).genreId == null && rowData != null && rowData.size > 20) {
                // remove last item
                val mutable: MutableList<Recommendation> = rowData.toMutableList()
                if (!mutable.isEmpty()) {
                    mutable.removeAt(mutable.lastIndex)
                }
                // add "More" item
                mutable.add(Recommendation(id = -1, duration = -1, type = RecommendationType.More))
                mutable
            } else {
                rowData
            }
            row.copy(data = data)

        }))
    } catch (e: Throwable) {
        e.printStackTrace()
        emit(RecommendationMutation.SetError(e))
    }
}
