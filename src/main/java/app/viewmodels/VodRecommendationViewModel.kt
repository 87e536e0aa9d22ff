/*
 * Turns VOD recommendation loads into screen state. A Refresh action runs mutateVods inside a
 * flow, and reduce folds each emitted mutation into State. Rows are wrapped in Revisioned and
 * replaced through PlayerFlows.updateValue. The visibility flags are set together so that each
 * mutation leaves one consistent combination of progress, error and no-data views.
 */
package app.viewmodels

import app.data.repository.VodRepository
import app.player2.Revisioned
import eu.obvano.data.model.RecommendationRow
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class VodRecommendationViewModel(
    val vodRepository: VodRepository,
    defaultDispatcher: CoroutineDispatcher,
) : ReactorViewModel<VodRecommendationViewModel.RecommendationAction, VodRecommendationViewModel.RecommendationMutation, VodRecommendationViewModel.State>(
    VodRecommendationViewModel.State(),
    defaultDispatcher,
) {

    sealed class RecommendationAction {
        /**
         * genreId defaults to null, and the whole action is handed to mutateVods.
         */
        data class Refresh(val genreId: Long? = null) : RecommendationAction()
    }

    sealed class RecommendationMutation {
        data class SetData(val rows: List<RecommendationRow>) : RecommendationMutation()
        data class SetError(val exception: Throwable) : RecommendationMutation()
        object ClearErrorMutation : RecommendationMutation()
    }

    /**
     * Before any mutation only the progress bar is visible, and rows start as Revisioned(1,
     * emptyList()).
     */
    data class State(
        val rows: Revisioned<List<RecommendationRow>> = Revisioned(1, emptyList()),
        val error: Throwable? = null,
        val isErrorTextViewVisible: Boolean = false,
        val isProgressBarVisible: Boolean = true,
        val isNoDataTextViewVisible: Boolean = false,
    )


    override fun handleAction(action: RecommendationAction): Flow<RecommendationMutation> {
        return when (action) {
            is RecommendationAction.Refresh -> flow { mutateVods(this@VodRecommendationViewModel, action) }
        }
    }

    override fun reduce(
        mutation: RecommendationMutation,
        state: State
    ): State {
        return when (mutation) {
            is RecommendationMutation.SetData -> {
                // A successful load clears any earlier error and hides the progress bar. The
                // no-data text shows only for an empty list: zero rows gives
                // isNoDataTextViewVisible true, and three rows give false.
                state.copy(
                    rows = PlayerFlows.updateValue(
                        oldValue = state.rows,
                        newValue = mutation.rows
                    ),
                    error = null,
                    isErrorTextViewVisible = false,
                    isProgressBarVisible = false,
                    isNoDataTextViewVisible = mutation.rows.isEmpty(),
                )
            }

            is RecommendationMutation.SetError -> {
                // On error the rows are replaced with an empty list, so rows from an earlier load
                // are not kept. Only the error text stays visible.
                state.copy(
                    rows = PlayerFlows.updateValue(
                        oldValue = state.rows,
                        newValue = emptyList()
                    ),
                    error = mutation.exception,
                    isErrorTextViewVisible = true,
                    isProgressBarVisible = false,
                    isNoDataTextViewVisible = false,
                )
            }

            // Only the error fields change, while the rows and the progress and no-data flags keep
            // their current values.
            RecommendationMutation.ClearErrorMutation -> {
                state.copy(
                    error = null,
                    isErrorTextViewVisible = false,
                )
            }
        }
    }

}
